/*
 * Generic tk.mybatis CRUD for team members; it declares no queries of its own.
 */
package org.zenvarel.component.infra.mapper;

import org.zenvarel.component.domain.entity.MajorTeamMember;
import tk.mybatis.mapper.common.Mapper;

public interface MajorTeamMemberMapper extends Mapper<MajorTeamMember> {
}
