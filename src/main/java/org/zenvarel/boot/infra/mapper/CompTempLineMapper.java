/*
 * Generic tk.mybatis CRUD for template lines, used to look up a parameter's line.
 */
package org.zenvarel.boot.infra.mapper;

import org.zenvarel.boot.domain.entity.CompTempLine;
import tk.mybatis.mapper.common.Mapper;

public interface CompTempLineMapper extends Mapper<CompTempLine> {
}
