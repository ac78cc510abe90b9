/*
 * Stores user configurations through the generic BaseRepository operations only.
 */
package org.zenvarel.component.domain.repository;

import org.zenvarel.component.domain.entity.ConfigSelf;
import org.hzero.mybatis.base.BaseRepository;

public interface ConfigSelfRepository extends BaseRepository<ConfigSelf> {
}
