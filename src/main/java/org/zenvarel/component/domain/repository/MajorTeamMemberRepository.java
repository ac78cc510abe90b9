/*
 * Stores team members through the generic BaseRepository operations only.
 */
package org.zenvarel.component.domain.repository;

import org.zenvarel.component.domain.entity.MajorTeamMember;
import org.hzero.mybatis.base.BaseRepository;

public interface MajorTeamMemberRepository extends BaseRepository<MajorTeamMember> {
}
