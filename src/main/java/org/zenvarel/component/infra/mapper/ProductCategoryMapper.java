/*
 * Generic tk.mybatis CRUD for product categories; it declares no queries of its own.
 */
package org.zenvarel.component.infra.mapper;

import org.zenvarel.component.domain.entity.ProductCategory;
import tk.mybatis.mapper.common.Mapper;

public interface ProductCategoryMapper extends Mapper<ProductCategory> {
}
