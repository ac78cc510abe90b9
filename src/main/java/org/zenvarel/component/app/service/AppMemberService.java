package org.zenvarel.component.app.service;

import org.zenvarel.component.domain.entity.AppMember;

/**
 * 应用(服务)成员
 */
public interface AppMemberService extends MemberService<AppMember> {
}
