/*
 * Contract for application versions, which move from new to under approval and then to approved or
 * rejected. It creates and edits versions, copies the latest one into a higher version number one
 * at a time or for a whole team, publishes, withdraws, approves and deletes them. It also reads
 * version details and dependencies.
 */
package org.zenvarel.component.app.service;

import java.util.List;

import org.zenvarel.component.api.controller.v1.dto.AppLineDTO;
import org.zenvarel.component.api.controller.v1.dto.DependDTO;
import org.zenvarel.component.domain.entity.AppLine;

/**
 * 应用版本应用服务; 版本状态: 新建 -> 审批中 -> 已审批/已拒绝
 */
public interface AppLineService {

    /**
     * 版本明细, 含应用名称及依赖
     */
    AppLineDTO selectDetailInfo(Long id);

    /**
     * 新建版本及其依赖
     */
    void createAppInfo(AppLineDTO application);

    /**
     * 修改版本, 给了依赖时替换依赖
     */
    void updateAppInfo(AppLineDTO application);

    /**
     * 升级版本: 复制最新版本(及依赖)为新版本号的新建版本
     */
    void versionUp(AppLineDTO application);

    /**
     * 属于该团队的应用各升级到该版本号
     */
    List<AppLine> batchVersionUp(List<Long> appHeaderIds, String version, Long teamId);

    /**
     * 发布, 提交审批
     */
    AppLine publishApp(AppLine appLine);

    /**
     * 删除版本及其依赖
     */
    void deleteAppInfo(AppLine appLine);

    AppLine updateConfigFlag(AppLine appLine);

    AppLine updateMergeAbleFlag(AppLine appLine);

    /**
     * 撤回审批
     */
    AppLine updateStatus(AppLine appLine);

    /**
     * 审批: 状态改为请求中的已审批或已拒绝
     */
    void approve(AppLine appLine);

    /**
     * 版本依赖的组件
     */
    List<DependDTO> selectAppRelate(Long id);
}
