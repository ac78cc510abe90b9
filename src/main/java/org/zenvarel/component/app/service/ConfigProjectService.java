package org.zenvarel.component.app.service;

import java.util.List;

import org.zenvarel.component.domain.entity.ConfigProject;

/**
 * 选配项目应用服务
 */
public interface ConfigProjectService {

    /**
     * 设置Git地址
     */
    List<ConfigProject> projectAddGitlab(List<ConfigProject> configProjectList);
}
