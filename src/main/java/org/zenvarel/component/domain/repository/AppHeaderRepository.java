/*
 * Serves application headers and versions for approval and licensing. It offers two listings of
 * pending versions: all of them, or only those the current user owns. It also finds the header of
 * a version line id and lists the applications this tenant can grant to the tenant given by
 * grantTenantId.
 */
package org.zenvarel.component.domain.repository;

import java.util.List;

import org.zenvarel.component.api.controller.v1.dto.AppHeaderDTO;
import org.zenvarel.component.api.controller.v1.dto.AppLineDTO;
import org.zenvarel.component.api.controller.v1.dto.BaseHeaderDTO;
import org.zenvarel.component.domain.entity.AppHeader;
import org.hzero.mybatis.base.BaseRepository;

public interface AppHeaderRepository extends BaseRepository<AppHeader> {

    /**
     * 全部待审批的版本, 一行一个版本
     */
    List<AppHeaderDTO> selectApprovingInfo(AppLineDTO appLineDTO);

    /**
     * 当前用户可审批(为应用所有者)的待审批版本
     */
    List<AppHeaderDTO> selectToApproval(AppLineDTO appLineDTO);

    /**
     * 版本行所属的应用头
     */
    BaseHeaderDTO selectBaseHeaderInfo(Long lineId);

    /**
     * 本租户有已审批版本、可分配给另一租户的应用
     */
    List<AppHeaderDTO> selectToLicense(AppHeaderDTO appHeaderDTO, Long grantTenantId);
}
