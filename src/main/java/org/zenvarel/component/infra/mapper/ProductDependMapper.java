/*
 * Generic tk.mybatis CRUD for product dependency links; it declares no queries of its own.
 */
package org.zenvarel.component.infra.mapper;

import org.zenvarel.component.domain.entity.ProductDepend;
import tk.mybatis.mapper.common.Mapper;

public interface ProductDependMapper extends Mapper<ProductDepend> {
}
