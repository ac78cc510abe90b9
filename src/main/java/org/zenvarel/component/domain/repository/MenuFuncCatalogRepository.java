/*
 * Stores product menu function catalogs through the generic BaseRepository operations only.
 */
package org.zenvarel.component.domain.repository;

import org.zenvarel.component.domain.entity.MenuFuncCatalog;
import org.hzero.mybatis.base.BaseRepository;

public interface MenuFuncCatalogRepository extends BaseRepository<MenuFuncCatalog> {
}
