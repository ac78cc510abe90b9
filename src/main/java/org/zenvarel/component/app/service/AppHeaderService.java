/*
 * Contract for applications as a whole: a header owned by its creator, with versions, dependencies
 * and members. Reads return DTOs that either put each version on its own row or nest the versions
 * under the header. They filter by version status or by whether the current user owns or
 * cooperates on the application. Downloads write a stored document into the HTTP response and may
 * fail with IOException.
 */
package org.zenvarel.component.app.service;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import org.zenvarel.component.api.controller.v1.dto.AppHeaderDTO;
import org.zenvarel.component.api.controller.v1.dto.AppLineDTO;
import org.zenvarel.component.domain.entity.AppHeader;

/**
 * 应用(服务)头应用服务
 */
public interface AppHeaderService {

    /**
     * 创建应用头, 创建者成为所有者
     */
    AppHeader create(AppHeaderDTO appHeader);

    /**
     * 删除应用及其版本、依赖、成员
     */
    void deleteApp(AppHeader appHeader);

    void updateApp(AppHeaderDTO appHeader);

    /**
     * 当前用户的应用: cooperation为假时是其为所有者的, 为真时是其参与协作的; status不空时只取有该状态版本的
     */
    List<AppHeaderDTO> selectSelfInfo(AppHeader appHeader, String status, boolean cooperation);

    /**
     * 应用头及其版本(新版本在前), status不空时只取该状态的版本
     */
    AppHeaderDTO selectVersionList(Long id, String status);

    /**
     * 未选入工单的待审批版本: 租户管理员看全部, 其他用户看其可审批的
     */
    List<AppHeaderDTO> listFilterWorkOrder(AppLineDTO appLineDTO);

    /**
     * 已审批的版本, 供选择依赖
     */
    Page<AppHeaderDTO> selectDependList(PageRequest pageRequest, AppLineDTO appLineDTO);

    /**
     * 下载文件存储中的文档
     */
    void downloadFile(String fileKey, HttpServletResponse response) throws IOException;
}
