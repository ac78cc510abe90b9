/*
 * Gives ProjectMember rows the generic single-table insert, select, update and delete operations
 * that the tk.mybatis Mapper base supplies.
 */
package org.zenvarel.component.infra.mapper;

import org.zenvarel.component.domain.entity.ProjectMember;
import tk.mybatis.mapper.common.Mapper;

public interface ProjectMemberMapper extends Mapper<ProjectMember> {
}
