/*
 * Stores documentation function points through the generic BaseRepository operations only.
 */
package org.zenvarel.component.domain.repository;

import org.zenvarel.component.domain.entity.CompLineFuncPoint;
import org.hzero.mybatis.base.BaseRepository;

public interface CompLineFuncPointRepository extends BaseRepository<CompLineFuncPoint> {
}
