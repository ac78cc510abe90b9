package org.zenvarel.component.app.service;

import org.zenvarel.component.domain.entity.CompMember;

/**
 * 组件成员
 */
public interface CompMemberService extends MemberService<CompMember> {
}
