/*
 * A Spring-managed repository for Project with only the CRUD inherited from BaseRepositoryImpl and
 * no custom queries.
 */
package org.zenvarel.component.infra.repository.impl;

import org.zenvarel.component.domain.entity.Project;
import org.zenvarel.component.domain.repository.ProjectRepository;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;

@Component
public class ProjectRepositoryImpl extends BaseRepositoryImpl<Project> implements ProjectRepository {
}
