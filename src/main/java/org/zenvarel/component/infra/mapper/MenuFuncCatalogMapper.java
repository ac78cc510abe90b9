/*
 * Generic tk.mybatis CRUD for menu function catalogs; it declares no queries of its own.
 */
package org.zenvarel.component.infra.mapper;

import org.zenvarel.component.domain.entity.MenuFuncCatalog;
import tk.mybatis.mapper.common.Mapper;

public interface MenuFuncCatalogMapper extends Mapper<MenuFuncCatalog> {
}
