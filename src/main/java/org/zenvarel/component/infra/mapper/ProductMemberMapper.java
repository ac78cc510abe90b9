/*
 * Generic tk.mybatis CRUD for product members; it declares no queries of its own.
 */
package org.zenvarel.component.infra.mapper;

import org.zenvarel.component.domain.entity.ProductMember;
import tk.mybatis.mapper.common.Mapper;

public interface ProductMemberMapper extends Mapper<ProductMember> {
}
