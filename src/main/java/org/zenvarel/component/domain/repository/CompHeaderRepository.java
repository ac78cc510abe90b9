/*
 * Stores component headers through the generic BaseRepository operations only.
 */
package org.zenvarel.component.domain.repository;

import org.zenvarel.component.domain.entity.CompHeader;
import org.hzero.mybatis.base.BaseRepository;

public interface CompHeaderRepository extends BaseRepository<CompHeader> {
}
