/*
 * Serves product headers and versions for status and approval listings. It also maps a version
 * line id back to its product header and lists the products this tenant can grant to the tenant
 * given by grantTenantId. When no status is given, selectInfoByStatus covers every state except
 * new.
 */
package org.zenvarel.component.domain.repository;

import java.util.List;

import org.zenvarel.component.api.controller.v1.dto.BaseHeaderDTO;
import org.zenvarel.component.api.controller.v1.dto.ProductHeaderDTO;
import org.zenvarel.component.domain.entity.ProductHeader;
import org.hzero.mybatis.base.BaseRepository;

public interface ProductHeaderRepository extends BaseRepository<ProductHeader> {

    /**
     * 某状态(未给时为新建以外的所有状态)的版本, 一行一个版本
     */
    List<ProductHeaderDTO> selectInfoByStatus(ProductHeaderDTO productHeader);

    /**
     * 当前用户可审批(为产品所有者)的待审批版本
     */
    List<ProductHeaderDTO> selectToApproval(ProductHeaderDTO productHeader);

    /**
     * 版本行所属的产品头
     */
    BaseHeaderDTO selectBaseHeaderInfo(Long lineId);

    /**
     * 本租户有已审批版本、可分配给另一租户的产品
     */
    List<ProductHeaderDTO> selectToLicense(ProductHeaderDTO productHeaderDTO, Long grantTenantId);
}
