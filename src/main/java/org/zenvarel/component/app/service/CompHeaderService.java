package org.zenvarel.component.app.service;

/**
 * 组件头应用服务
 */
public interface CompHeaderService {

    /**
     * 当前用户是否为租户管理员
     */
    boolean checkIsTenantAdmin();
}
