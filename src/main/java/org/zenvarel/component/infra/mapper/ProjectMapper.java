/*
 * Adds project queries to the generic CRUD: a keyword search over all projects, plus the
 * departments and projects in which a user is an enabled member. For example,
 * selectSelfProjects(userId, name, null) returns that user's projects from every department, while
 * passing a group keeps only that department's projects.
 */
package org.zenvarel.component.infra.mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.zenvarel.component.api.controller.v1.dto.DepartmentDTO;
import org.zenvarel.component.api.controller.v1.dto.ProjectDetailsDTO;
import org.zenvarel.component.domain.entity.Project;
import tk.mybatis.mapper.common.Mapper;

public interface ProjectMapper extends Mapper<Project> {

    /**
     * 项目名称或描述含关键字的项目, 新的在前
     */
    List<ProjectDetailsDTO> selectProjects(@Param("keyWord") String keyWord, @Param("enabledFlag") Integer enabledFlag);

    /**
     * 用户为启用成员的项目的部门
     */
    List<DepartmentDTO> selectSelfGroups(@Param("userId") Long userId, @Param("name") String name);

    /**
     * 用户为启用成员的项目, group不空时只取该部门的
     */
    List<Project> selectSelfProjects(@Param("userId") Long userId, @Param("name") String name, @Param("group") String group);
}
