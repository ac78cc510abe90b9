/*
 * Stores configuration-to-project links through the generic BaseRepository operations only.
 */
package org.zenvarel.component.domain.repository;

import org.zenvarel.component.domain.entity.ConfigProject;
import org.hzero.mybatis.base.BaseRepository;

public interface ConfigProjectRepository extends BaseRepository<ConfigProject> {
}
