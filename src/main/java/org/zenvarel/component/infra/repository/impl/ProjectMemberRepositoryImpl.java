/*
 * A Spring-managed ProjectMember repository whose every operation is inherited from
 * BaseRepositoryImpl.
 */
package org.zenvarel.component.infra.repository.impl;

import org.zenvarel.component.domain.entity.ProjectMember;
import org.zenvarel.component.domain.repository.ProjectMemberRepository;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;

@Component
public class ProjectMemberRepositoryImpl extends BaseRepositoryImpl<ProjectMember> implements ProjectMemberRepository {
}
