/*
 * Adds custom SQL over application headers and versions to the generic CRUD. selectHeaderLines
 * feeds version listings: for example, a null status, a null ownerId and noWorkOrder false return
 * every non-new version of every owner. selectSelfInfo splits a user's applications into those the
 * user owns and those the user works on, and selectToLicense lists the applications that can be
 * granted.
 */
package org.zenvarel.component.infra.mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.zenvarel.component.api.controller.v1.dto.AppHeaderDTO;
import org.zenvarel.component.api.controller.v1.dto.AppLineDTO;
import org.zenvarel.component.domain.entity.AppHeader;
import tk.mybatis.mapper.common.Mapper;

public interface AppHeaderMapper extends Mapper<AppHeader> {

    /**
     * 某状态(为空时新建以外的状态)的版本及其应用头, 一行一个版本; ownerId不空时只取该用户为所有者的,
     * noWorkOrder时只取未选入工单的
     */
    List<AppHeaderDTO> selectHeaderLines(@Param("dto") AppLineDTO dto, @Param("status") String status,
                                         @Param("ownerId") Long ownerId, @Param("noWorkOrder") boolean noWorkOrder);

    /**
     * 用户的应用: cooperation为假时是其为所有者的, 为真时是其为其他角色成员的; status不空时只取有该状态版本的
     */
    List<AppHeaderDTO> selectSelfInfo(@Param("header") AppHeader header, @Param("userId") Long userId,
                                      @Param("status") String status, @Param("cooperation") boolean cooperation);

    /**
     * Backs AppHeaderRepository.selectToLicense. dto carries the filters, and grantTenantId is the
     * tenant the grant is for.
     */
    List<AppHeaderDTO> selectToLicense(@Param("dto") AppHeaderDTO dto, @Param("grantTenantId") Long grantTenantId);
}
