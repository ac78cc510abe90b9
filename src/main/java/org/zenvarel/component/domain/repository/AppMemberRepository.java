/*
 * Stores application members and adds listAppMember, which filters by the fields set on a probe
 * AppMember, such as dataId.
 */
package org.zenvarel.component.domain.repository;

import java.util.List;

import org.zenvarel.component.domain.entity.AppMember;
import org.hzero.mybatis.base.BaseRepository;

public interface AppMemberRepository extends BaseRepository<AppMember> {

    /**
     * 按条件(dataId等)查询成员
     */
    List<AppMember> listAppMember(AppMember member);
}
