/*
 * Generic tk.mybatis CRUD for parameters, used to delete a line's parameters.
 */
package org.zenvarel.boot.infra.mapper;

import org.zenvarel.boot.domain.entity.CompTempParam;
import tk.mybatis.mapper.common.Mapper;

public interface CompTempParamMapper extends Mapper<CompTempParam> {
}
