/*
 * Lists application members by example: listAppMember delegates to the inherited select, which
 * matches on the non-null fields of the given AppMember.
 */
package org.zenvarel.component.infra.repository.impl;

import java.util.List;

import org.zenvarel.component.domain.entity.AppMember;
import org.zenvarel.component.domain.repository.AppMemberRepository;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;

@Component
public class AppMemberRepositoryImpl extends BaseRepositoryImpl<AppMember> implements AppMemberRepository {

    @Override
    public List<AppMember> listAppMember(AppMember member) {
        return select(member);
    }
}
