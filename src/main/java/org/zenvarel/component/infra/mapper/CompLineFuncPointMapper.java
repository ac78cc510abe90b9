/*
 * Generic tk.mybatis CRUD for documentation function points; it declares no queries of its own.
 */
package org.zenvarel.component.infra.mapper;

import org.zenvarel.component.domain.entity.CompLineFuncPoint;
import tk.mybatis.mapper.common.Mapper;

public interface CompLineFuncPointMapper extends Mapper<CompLineFuncPoint> {
}
