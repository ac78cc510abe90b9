/*
 * Stores application categories through the generic BaseRepository operations and adds no queries
 * of its own.
 */
package org.zenvarel.component.domain.repository;

import org.zenvarel.component.domain.entity.AppCategory;
import org.hzero.mybatis.base.BaseRepository;

public interface AppCategoryRepository extends BaseRepository<AppCategory> {
}
