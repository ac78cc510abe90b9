/*
 * Generic tk.mybatis CRUD for batch upload records; it declares no queries of its own.
 */
package org.zenvarel.component.infra.mapper;

import org.zenvarel.component.domain.entity.ConfigCartHeader;
import tk.mybatis.mapper.common.Mapper;

public interface ConfigCartHeaderMapper extends Mapper<ConfigCartHeader> {
}
