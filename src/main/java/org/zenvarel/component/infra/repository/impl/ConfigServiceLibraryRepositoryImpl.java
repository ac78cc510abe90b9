/*
 * A repository for ConfigServiceLibrary rows that adds one read, the parameter list for an
 * application, answered by ConfigServiceLibraryMapper; everything else is inherited CRUD.
 */
package org.zenvarel.component.infra.repository.impl;

import java.util.List;

import org.zenvarel.component.api.controller.v1.dto.ConfigServiceLibraryParamDTO;
import org.zenvarel.component.domain.entity.ConfigServiceLibrary;
import org.zenvarel.component.domain.repository.ConfigServiceLibraryRepository;
import org.zenvarel.component.infra.mapper.ConfigServiceLibraryMapper;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConfigServiceLibraryRepositoryImpl extends BaseRepositoryImpl<ConfigServiceLibrary> implements ConfigServiceLibraryRepository {

    @Autowired
    private ConfigServiceLibraryMapper configServiceLibraryMapper;

    /**
     * Passes appId through unchecked; the rows and their order come entirely from the mapper
     * statement.
     */
    @Override
    public List<ConfigServiceLibraryParamDTO> selectParamList(Long appId) {
        return configServiceLibraryMapper.selectParamList(appId);
    }
}
