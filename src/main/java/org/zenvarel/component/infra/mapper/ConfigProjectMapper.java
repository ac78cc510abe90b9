/*
 * Generic tk.mybatis CRUD for configuration-to-project links; it declares no queries of its own.
 */
package org.zenvarel.component.infra.mapper;

import org.zenvarel.component.domain.entity.ConfigProject;
import tk.mybatis.mapper.common.Mapper;

public interface ConfigProjectMapper extends Mapper<ConfigProject> {
}
