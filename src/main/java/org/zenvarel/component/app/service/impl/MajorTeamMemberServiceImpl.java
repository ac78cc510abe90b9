/*
 * Binds the shared member logic to MajorTeamMember. newMember supplies the empty instance that
 * MemberServiceImpl uses for new owners and as query probes.
 */
package org.zenvarel.component.app.service.impl;

import org.zenvarel.component.app.service.MajorTeamMemberService;
import org.zenvarel.component.domain.entity.MajorTeamMember;
import org.springframework.stereotype.Service;

@Service
public class MajorTeamMemberServiceImpl extends MemberServiceImpl<MajorTeamMember> implements MajorTeamMemberService {

    @Override
    protected MajorTeamMember newMember() {
        return new MajorTeamMember();
    }
}
