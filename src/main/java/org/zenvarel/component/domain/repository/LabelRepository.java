/*
 * Stores labels through the generic BaseRepository operations only.
 */
package org.zenvarel.component.domain.repository;

import org.zenvarel.component.domain.entity.Label;
import org.hzero.mybatis.base.BaseRepository;

public interface LabelRepository extends BaseRepository<Label> {
}
