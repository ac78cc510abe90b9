/*
 * Manages projects and their member rows, where at most one member may hold the MANAGER role.
 * Create, update and add-member paths first run roleRepeatCheck, then write the project, then
 * insert members through insertMembers, each within one transaction so a failed check or insert
 * leaves nothing behind. Existence checks go through getProject and member lookups through
 * members. The current user comes from SystemUtil for the permission check and the self queries.
 */
package org.zenvarel.component.app.service.impl;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import io.choerodon.core.exception.CommonException;
import org.zenvarel.boot.infra.util.SystemUtil;
import org.zenvarel.component.api.controller.v1.dto.DepartmentDTO;
import org.zenvarel.component.api.controller.v1.dto.ProjectCreateDTO;
import org.zenvarel.component.api.controller.v1.dto.ProjectDetailsDTO;
import org.zenvarel.component.app.service.ProjectService;
import org.zenvarel.component.domain.entity.Project;
import org.zenvarel.component.domain.entity.ProjectMember;
import org.zenvarel.component.domain.repository.ProjectMemberRepository;
import org.zenvarel.component.domain.repository.ProjectRepository;
import org.zenvarel.component.infra.mapper.ProjectMapper;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ProjectServiceImpl implements ProjectService {

    @Autowired
    private ProjectRepository projectRepository;

    @Autowired
    private ProjectMemberRepository memberRepository;

    @Autowired
    private ProjectMapper projectMapper;

    @Override
    public List<ProjectDetailsDTO> listProject(String keyWord, Integer enabledFlag) {
        // Filtering by keyword and enabled flag happens entirely in the mapper query.
        return projectMapper.selectProjects(keyWord, enabledFlag);
    }

    @Override
    public ProjectDetailsDTO projectDetails(Long id) {
        ProjectDetailsDTO dto = new ProjectDetailsDTO();
        BeanUtils.copyProperties(getProject(id), dto);
        dto.setMembers(members(id));
        return dto;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void createProject(ProjectCreateDTO projectCreateDTO) {
        List<ProjectMember> members = givenMembers(projectCreateDTO);
        roleRepeatCheck(null, members);
        projectRepository.insertSelective(projectCreateDTO);
        insertMembers(projectCreateDTO.getId(), members);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateProject(ProjectCreateDTO projectCreateDTO) {
        Long id = projectCreateDTO.getId();
        getProject(id);
        projectRepository.updateByPrimaryKeySelective(projectCreateDTO);
        if (projectCreateDTO.getMembers() != null) {
            roleRepeatCheck(null, projectCreateDTO.getMembers());
            memberRepository.batchDeleteByPrimaryKey(members(id));
            insertMembers(id, projectCreateDTO.getMembers());
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteProject(Long projectId) {
        // Members are removed before the project row.
        memberRepository.batchDeleteByPrimaryKey(members(projectId));
        projectRepository.deleteByPrimaryKey(projectId);
    }

    @Override
    public Boolean permissionConfirm(Long projectId) {
        Project project = projectRepository.selectByPrimaryKey(projectId);
        Long userId = SystemUtil.getUserId();
        return project != null && (userId.equals(project.getCreatedBy()) || members(projectId).stream()
                .anyMatch(m -> userId.equals(m.getUserId()) && ProjectMember.MANAGER.equals(m.getRoleCode())
                        && Boolean.TRUE.equals(m.getEnabledFlag())));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void addMember(ProjectCreateDTO projectCreateDTO) {
        Long id = projectCreateDTO.getId();
        getProject(id);
        List<ProjectMember> members = givenMembers(projectCreateDTO);
        roleRepeatCheck(id, members);
        insertMembers(id, members);
    }

    @Override
    public void roleRepeatCheck(Long projectId, List<ProjectMember> members) {
        Set<Long> ids = members.stream().map(ProjectMember::getId).filter(Objects::nonNull).collect(Collectors.toSet());
        long managers = members.stream().filter(m -> ProjectMember.MANAGER.equals(m.getRoleCode())).count();
        if (projectId != null) {
            managers += members(projectId).stream()
                    .filter(m -> !ids.contains(m.getId()) && ProjectMember.MANAGER.equals(m.getRoleCode())).count();
        }
        if (managers > 1) {
            throw new CommonException("error.project.role_repeat", ProjectMember.MANAGER);
        }
    }

    @Override
    public List<DepartmentDTO> selfDepartment(String name) {
        return projectMapper.selectSelfGroups(SystemUtil.getUserId(), name);
    }

    @Override
    public List<Project> selfProject(String name, String group) {
        return projectMapper.selectSelfProjects(SystemUtil.getUserId(), name, group);
    }

    private Project getProject(Long id) {
        // A null id fails the same way as an unknown id, without querying.
        Project project = id == null ? null : projectRepository.selectByPrimaryKey(id);
        if (project == null) {
            throw new CommonException("error.project.not_found", id);
        }
        return project;
    }

    private List<ProjectMember> members(Long projectId) {
        // Every member row whose projectId matches; used for details, replacement, deletion and
        // the role check.
        ProjectMember probe = new ProjectMember();
        probe.setProjectId(projectId);
        return memberRepository.select(probe);
    }

    private static List<ProjectMember> givenMembers(ProjectCreateDTO projectCreateDTO) {
        // Treats an absent member list as empty so callers need no null checks.
        return projectCreateDTO.getMembers() == null ? Collections.emptyList() : projectCreateDTO.getMembers();
    }

    /**
     * 成员作为新行挂到项目下
     */
    private void insertMembers(Long projectId, List<ProjectMember> members) {
        // Clearing each id means any id the caller sent is ignored and the database assigns a
        // fresh one; the caller's objects are changed in place.
        members.forEach(member -> {
            member.setId(null);
            member.setProjectId(projectId);
        });
        memberRepository.batchInsertSelective(members);
    }
}
