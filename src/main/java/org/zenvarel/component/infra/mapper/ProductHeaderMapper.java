/*
 * Adds custom SQL over product headers and versions to the generic CRUD, and mirrors the
 * application mapper's version, own-item and licensing queries. For example, selectHeaderLines
 * with a status, an ownerId and noWorkOrder true returns only that owner's versions in that status
 * that are not yet in a work order. selectHot(5) returns at most five products, and fewer when
 * fewer products have a visible released version.
 */
package org.zenvarel.component.infra.mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.zenvarel.component.api.controller.v1.dto.HotProductHeaderDTO;
import org.zenvarel.component.api.controller.v1.dto.ProductHeaderDTO;
import org.zenvarel.component.domain.entity.ProductHeader;
import tk.mybatis.mapper.common.Mapper;

public interface ProductHeaderMapper extends Mapper<ProductHeader> {

    /**
     * 某状态(为空时新建以外的状态)的版本及其产品头, 一行一个版本; ownerId不空时只取该用户为所有者的,
     * noWorkOrder时只取未选入工单的
     */
    List<ProductHeaderDTO> selectHeaderLines(@Param("dto") ProductHeaderDTO dto, @Param("status") String status,
                                             @Param("ownerId") Long ownerId, @Param("noWorkOrder") boolean noWorkOrder);

    /**
     * 用户的产品: cooperation为假时是其为所有者的, 为真时是其为其他角色成员的; status不空时只取有该状态版本的
     */
    List<ProductHeaderDTO> selectSelfInfo(@Param("header") ProductHeader header, @Param("userId") Long userId,
                                          @Param("status") String status, @Param("cooperation") boolean cooperation);

    /**
     * Backs ProductHeaderRepository.selectToLicense. dto carries the filters, and grantTenantId is
     * the tenant the grant is for.
     */
    List<ProductHeaderDTO> selectToLicense(@Param("dto") ProductHeaderDTO dto, @Param("grantTenantId") Long grantTenantId);

    /**
     * 有可见已发布版本的产品, 按收藏它的用户数从多到少取前size个
     */
    List<HotProductHeaderDTO> selectHot(@Param("size") int size);
}
