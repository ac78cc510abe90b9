package org.zenvarel.component.app.service.impl;

import java.util.List;

import org.zenvarel.component.app.service.ConfigProjectService;
import org.zenvarel.component.domain.entity.ConfigProject;
import org.zenvarel.component.domain.repository.ConfigProjectRepository;
import org.zenvarel.component.infra.util.TemplateRenderer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ConfigProjectServiceImpl implements ConfigProjectService {

    @Autowired
    private ConfigProjectRepository configProjectRepository;

    @Autowired
    private TemplateRenderer templateRenderer;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<ConfigProject> projectAddGitlab(List<ConfigProject> configProjectList) {
        for (ConfigProject configProject : configProjectList) {
            if (configProject.getGitAddress() != null) {
                templateRenderer.createRepository(configProject.getGitAddress());
            }
            configProjectRepository.updateOptional(configProject, "gitAddress");
        }
        return configProjectList;
    }
}
