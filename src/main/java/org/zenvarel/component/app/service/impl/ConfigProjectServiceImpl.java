/*
 * Writes the git address of each given config project in one transaction and returns the same
 * list.
 */
package org.zenvarel.component.app.service.impl;

import java.util.List;

import org.zenvarel.component.app.service.ConfigProjectService;
import org.zenvarel.component.domain.entity.ConfigProject;
import org.zenvarel.component.domain.repository.ConfigProjectRepository;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ConfigProjectServiceImpl implements ConfigProjectService {

    @Autowired
    private ConfigProjectRepository configProjectRepository;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<ConfigProject> projectAddGitlab(List<ConfigProject> configProjectList) {
        for (ConfigProject configProject : configProjectList) {
            // updateOptional writes only the gitAddress column for each project's key. Other
            // fields set on the incoming objects are not saved.
            configProjectRepository.updateOptional(configProject, "gitAddress");
        }
        // The list is not re-read, so it shows the caller's values and not the stored rows.
        return configProjectList;
    }
}
