/*
 * A Spring-managed repository for MajorTeamMember rows that adds nothing to the CRUD inherited
 * from BaseRepositoryImpl.
 */
package org.zenvarel.component.infra.repository.impl;

import org.zenvarel.component.domain.entity.MajorTeamMember;
import org.zenvarel.component.domain.repository.MajorTeamMemberRepository;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;

@Component
public class MajorTeamMemberRepositoryImpl extends BaseRepositoryImpl<MajorTeamMember> implements MajorTeamMemberRepository {
}
