package org.zenvarel.component.app.service;

import java.util.List;

import org.zenvarel.component.api.controller.v1.dto.DepartmentDTO;
import org.zenvarel.component.api.controller.v1.dto.ProjectCreateDTO;
import org.zenvarel.component.api.controller.v1.dto.ProjectDetailsDTO;
import org.zenvarel.component.domain.entity.Project;
import org.zenvarel.component.domain.entity.ProjectMember;

/**
 * 项目应用服务
 */
public interface ProjectService {

    /**
     * 项目名称或描述含关键字的项目, enabledFlag不空时只取该启用状态的
     */
    List<ProjectDetailsDTO> listProject(String keyWord, Integer enabledFlag);

    /**
     * 项目及其成员, 项目不存在时报错
     */
    ProjectDetailsDTO projectDetails(Long id);

    /**
     * 创建项目及其成员
     */
    void createProject(ProjectCreateDTO projectCreateDTO);

    /**
     * 修改项目基础信息; members不空时以其替换项目的成员
     */
    void updateProject(ProjectCreateDTO projectCreateDTO);

    /**
     * 删除项目及其成员
     */
    void deleteProject(Long projectId);

    /**
     * 当前用户可否修改项目: 为其创建者或启用的项目经理
     */
    Boolean permissionConfirm(Long projectId);

    /**
     * 给项目(projectCreateDTO.id)添加成员
     */
    void addMember(ProjectCreateDTO projectCreateDTO);

    /**
     * 一个项目至多一名项目经理: members连同项目中其余成员(不在members中的)里项目经理多于一名时报错;
     * projectId为空时只看members
     */
    void roleRepeatCheck(Long projectId, List<ProjectMember> members);

    /**
     * 当前用户的部门: 其为启用成员的项目的部门, name不空时按其模糊过滤
     */
    List<DepartmentDTO> selfDepartment(String name);

    /**
     * 当前用户为启用成员的项目, 按名称模糊、按部门过滤
     */
    List<Project> selfProject(String name, String group);
}
