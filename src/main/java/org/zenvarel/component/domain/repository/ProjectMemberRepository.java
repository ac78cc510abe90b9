/*
 * Stores project memberships through the generic BaseRepository operations only.
 */
package org.zenvarel.component.domain.repository;

import org.zenvarel.component.domain.entity.ProjectMember;
import org.hzero.mybatis.base.BaseRepository;

public interface ProjectMemberRepository extends BaseRepository<ProjectMember> {
}
