/*
 * Stores product categories through the generic BaseRepository operations only.
 */
package org.zenvarel.component.domain.repository;

import org.zenvarel.component.domain.entity.ProductCategory;
import org.hzero.mybatis.base.BaseRepository;

public interface ProductCategoryRepository extends BaseRepository<ProductCategory> {
}
