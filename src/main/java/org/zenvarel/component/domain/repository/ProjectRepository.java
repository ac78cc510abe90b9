/*
 * Stores projects through the generic BaseRepository operations only.
 */
package org.zenvarel.component.domain.repository;

import org.zenvarel.component.domain.entity.Project;
import org.hzero.mybatis.base.BaseRepository;

public interface ProjectRepository extends BaseRepository<Project> {
}
