/*
 * Generic tk.mybatis CRUD for application versions; it declares no queries of its own.
 */
package org.zenvarel.component.infra.mapper;

import org.zenvarel.component.domain.entity.AppLine;
import tk.mybatis.mapper.common.Mapper;

public interface AppLineMapper extends Mapper<AppLine> {
}
