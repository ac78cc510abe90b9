/*
 * Generic tk.mybatis CRUD for parameter values; it declares no queries of its own.
 */
package org.zenvarel.component.infra.mapper;

import org.zenvarel.component.domain.entity.CompParamValue;
import tk.mybatis.mapper.common.Mapper;

public interface CompParamValueMapper extends Mapper<CompParamValue> {
}
