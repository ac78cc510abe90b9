/*
 * A Spring-managed ConfigProject repository whose every operation is inherited from
 * BaseRepositoryImpl.
 */
package org.zenvarel.component.infra.repository.impl;

import org.zenvarel.component.domain.entity.ConfigProject;
import org.zenvarel.component.domain.repository.ConfigProjectRepository;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;

@Component
public class ConfigProjectRepositoryImpl extends BaseRepositoryImpl<ConfigProject> implements ConfigProjectRepository {
}
