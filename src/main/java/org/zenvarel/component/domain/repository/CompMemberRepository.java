/*
 * Stores component members and adds listCompMember, which filters by the fields set on a probe
 * CompMember, such as dataId.
 */
package org.zenvarel.component.domain.repository;

import java.util.List;

import org.zenvarel.component.domain.entity.CompMember;
import org.hzero.mybatis.base.BaseRepository;

public interface CompMemberRepository extends BaseRepository<CompMember> {

    /**
     * 按条件(dataId等)查询成员
     */
    List<CompMember> listCompMember(CompMember member);
}
