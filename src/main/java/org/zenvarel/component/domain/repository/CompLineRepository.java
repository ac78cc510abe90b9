/*
 * Stores component versions through the generic BaseRepository operations only.
 */
package org.zenvarel.component.domain.repository;

import org.zenvarel.component.domain.entity.CompLine;
import org.hzero.mybatis.base.BaseRepository;

public interface CompLineRepository extends BaseRepository<CompLine> {
}
