/*
 * Stores product dependency links through the generic BaseRepository operations only.
 */
package org.zenvarel.component.domain.repository;

import org.zenvarel.component.domain.entity.ProductDepend;
import org.hzero.mybatis.base.BaseRepository;

public interface ProductDependRepository extends BaseRepository<ProductDepend> {
}
