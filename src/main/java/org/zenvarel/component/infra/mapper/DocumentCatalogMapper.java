/*
 * Generic tk.mybatis CRUD for document catalogs; it declares no queries of its own.
 */
package org.zenvarel.component.infra.mapper;

import org.zenvarel.component.domain.entity.DocumentCatalog;
import tk.mybatis.mapper.common.Mapper;

public interface DocumentCatalogMapper extends Mapper<DocumentCatalog> {
}
