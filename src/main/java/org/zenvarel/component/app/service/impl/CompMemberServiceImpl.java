/*
 * Supplies CompMember instances to the generic MemberServiceImpl logic; newMember is the only
 * method overridden here.
 */
package org.zenvarel.component.app.service.impl;

import org.zenvarel.component.app.service.CompMemberService;
import org.zenvarel.component.domain.entity.CompMember;
import org.springframework.stereotype.Service;

@Service
public class CompMemberServiceImpl extends MemberServiceImpl<CompMember> implements CompMemberService {

    @Override
    protected CompMember newMember() {
        return new CompMember();
    }
}
