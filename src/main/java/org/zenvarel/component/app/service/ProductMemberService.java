package org.zenvarel.component.app.service;

import org.zenvarel.component.domain.entity.ProductMember;

/**
 * 产品成员
 */
public interface ProductMemberService extends MemberService<ProductMember> {
}
