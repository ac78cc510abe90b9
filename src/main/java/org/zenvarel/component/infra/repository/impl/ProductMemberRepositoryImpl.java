/*
 * Lists product members by example: listProductMember delegates to the inherited select, which
 * matches on the non-null fields of the given ProductMember.
 */
package org.zenvarel.component.infra.repository.impl;

import java.util.List;

import org.zenvarel.component.domain.entity.ProductMember;
import org.zenvarel.component.domain.repository.ProductMemberRepository;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;

@Component
public class ProductMemberRepositoryImpl extends BaseRepositoryImpl<ProductMember> implements ProductMemberRepository {

    @Override
    public List<ProductMember> listProductMember(ProductMember member) {
        return select(member);
    }
}
