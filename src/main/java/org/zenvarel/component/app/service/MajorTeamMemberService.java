package org.zenvarel.component.app.service;

import org.zenvarel.component.domain.entity.MajorTeamMember;

/**
 * 团队成员, 团队的发布权限用于批量升级版本
 */
public interface MajorTeamMemberService extends MemberService<MajorTeamMember> {
}
