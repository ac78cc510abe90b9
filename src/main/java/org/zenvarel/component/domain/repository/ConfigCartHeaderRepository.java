/*
 * Stores batch upload records through the generic BaseRepository operations only.
 */
package org.zenvarel.component.domain.repository;

import org.zenvarel.component.domain.entity.ConfigCartHeader;
import org.hzero.mybatis.base.BaseRepository;

public interface ConfigCartHeaderRepository extends BaseRepository<ConfigCartHeader> {
}
