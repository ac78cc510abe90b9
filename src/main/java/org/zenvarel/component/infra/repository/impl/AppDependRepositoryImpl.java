/*
 * Answers dependency-conflict lookups for AppDepend rows by handing the component id and the
 * candidate dependency list straight to AppDependMapper, with generic CRUD inherited from
 * BaseRepositoryImpl.
 */
package org.zenvarel.component.infra.repository.impl;

import java.util.List;

import org.zenvarel.component.domain.entity.AppDepend;
import org.zenvarel.component.domain.repository.AppDependRepository;
import org.zenvarel.component.infra.mapper.AppDependMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;

@Component
public class AppDependRepositoryImpl extends BaseRepositoryImpl<AppDepend> implements AppDependRepository {

    @Autowired
    private AppDependMapper appDependMapper;

    /**
     * Returns whatever the mapper statement yields; nothing is filtered or checked here, so the
     * list reaches the query exactly as given.
     */
    @Override
    public List<AppDepend> selectDependedConflict(Long componentId, List<AppDepend> appDependList) {
        return appDependMapper.selectDependedConflict(componentId, appDependList);
    }
}
