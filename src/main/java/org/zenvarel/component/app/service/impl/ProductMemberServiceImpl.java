/*
 * Binds the generic member service to ProductMember; its only own step is supplying a fresh
 * ProductMember when the inherited logic asks for one.
 */
package org.zenvarel.component.app.service.impl;

import org.zenvarel.component.app.service.ProductMemberService;
import org.zenvarel.component.domain.entity.ProductMember;
import org.springframework.stereotype.Service;

@Service
public class ProductMemberServiceImpl extends MemberServiceImpl<ProductMember> implements ProductMemberService {

    @Override
    protected ProductMember newMember() {
        return new ProductMember();
    }
}
