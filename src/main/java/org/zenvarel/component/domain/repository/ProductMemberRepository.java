/*
 * Stores product members and adds listProductMember, which filters by the fields set on a probe
 * ProductMember, such as dataId.
 */
package org.zenvarel.component.domain.repository;

import java.util.List;

import org.zenvarel.component.domain.entity.ProductMember;
import org.hzero.mybatis.base.BaseRepository;

public interface ProductMemberRepository extends BaseRepository<ProductMember> {

    /**
     * 按条件(dataId等)查询成员
     */
    List<ProductMember> listProductMember(ProductMember member);
}
