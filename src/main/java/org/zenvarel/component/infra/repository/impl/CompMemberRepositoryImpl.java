/*
 * Lists component members by example: listCompMember delegates to the inherited select, which
 * matches on the non-null fields of the given CompMember.
 */
package org.zenvarel.component.infra.repository.impl;

import java.util.List;

import org.zenvarel.component.domain.entity.CompMember;
import org.zenvarel.component.domain.repository.CompMemberRepository;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;

@Component
public class CompMemberRepositoryImpl extends BaseRepositoryImpl<CompMember> implements CompMemberRepository {

    @Override
    public List<CompMember> listCompMember(CompMember member) {
        return select(member);
    }
}
