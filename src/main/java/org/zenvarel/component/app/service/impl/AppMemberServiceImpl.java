/*
 * Application-member service: all member logic is inherited from MemberServiceImpl, and this class
 * only supplies new AppMember instances.
 */
package org.zenvarel.component.app.service.impl;

import org.zenvarel.component.app.service.AppMemberService;
import org.zenvarel.component.domain.entity.AppMember;
import org.springframework.stereotype.Service;

@Service
public class AppMemberServiceImpl extends MemberServiceImpl<AppMember> implements AppMemberService {

    @Override
    protected AppMember newMember() {
        return new AppMember();
    }
}
