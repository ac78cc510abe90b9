/*
 * Exposes organization-scoped REST endpoints for projects and their members. Most operations
 * delegate to ProjectService, while the enabled-status change and the member update and delete
 * write straight through ProjectRepository and ProjectMemberRepository. ProjectCreateDTO is used
 * as a Project, so create, update and addMember return the posted object itself as the response
 * body. The two /user/self endpoints look up departments and projects for the current user through
 * the service.
 */
package org.zenvarel.component.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.CustomPageRequest;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Collections;
import java.util.List;

import org.zenvarel.component.api.controller.v1.dto.DepartmentDTO;
import org.zenvarel.component.api.controller.v1.dto.ProjectCreateDTO;
import org.zenvarel.component.api.controller.v1.dto.ProjectDetailsDTO;
import org.zenvarel.component.app.service.ProjectService;
import org.zenvarel.component.domain.entity.Project;
import org.zenvarel.component.domain.entity.ProjectMember;
import org.zenvarel.component.domain.repository.ProjectMemberRepository;
import org.zenvarel.component.domain.repository.ProjectRepository;
import org.zenvarel.boot.infra.util.SetChangeUtil;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "project")
@RestController("projectController.v1")
@RequestMapping("/v1/{organizationId}/project")
public class ProjectController extends BaseController {

    @Autowired
    private ProjectService projectService;

    @Autowired
    private ProjectRepository projectRepository;

    @Autowired
    private ProjectMemberRepository memberRepository;

    @ApiOperation("项目列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @CustomPageRequest
    @GetMapping
    public ResponseEntity<Page<ProjectDetailsDTO>> list(@PathVariable Long organizationId, String keyWord, Integer enabledFlag,
                                                 @ApiIgnore @SortDefault(value = "id", direction = Sort.Direction.DESC) PageRequest pageRequest){
        // listProject returns the whole list filtered by keyWord and enabledFlag, either of which
        // may be absent; SetChangeUtil.list2page then turns that list into a Page using
        // pageRequest, whose default order is id descending.
        return Results.success(SetChangeUtil.list2page(pageRequest,projectService.listProject(keyWord,enabledFlag)));
    }

    @ApiOperation(value = "项目明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/{id}")
    public ResponseEntity<ProjectDetailsDTO> detail(@PathVariable Long id){

        // The service assembles the details DTO from the project id in the path.
        ProjectDetailsDTO projectDetailsDTO = projectService.projectDetails(id);
        return Results.success(projectDetailsDTO);
    }
    @ApiOperation(value = "创建项目")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<Project> create(@RequestBody ProjectCreateDTO projectCreateDTO){
        // validObject checks the DTO against its validation constraints before createProject runs,
        // so an invalid body creates nothing.
        validObject(projectCreateDTO);
        projectService.createProject(projectCreateDTO);
        // The same DTO is returned, so anything createProject sets on it appears in the response.
        return Results.success(projectCreateDTO);
    }

    @ApiOperation(value = "修改项目基础信息、修改成员")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping
    public ResponseEntity<Project> update(@RequestBody ProjectCreateDTO projectCreateDTO){
       // A single service call covers both the project's base fields and its members.
       projectService.updateProject(projectCreateDTO);
        return Results.success(projectCreateDTO);
    }

    @ApiOperation(value = "修改项目启用状态")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/status")
    public ResponseEntity<Project> status(@RequestBody Project project){
        // updateOptional writes only the enabledFlag column, so any other fields in the body are
        // not stored.
        projectRepository.updateOptional(project, "enabledFlag");
        return Results.success(project);
    }

    @ApiOperation(value = "删除项目")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<Object> remove(@RequestParam Long projectId){
        // The project id comes as a query parameter rather than a path segment, and deleteProject
        // does the removal.
        projectService.deleteProject(projectId);
        return Results.success();
    }

    @ApiOperation(value = "项目修改身份认证")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/permission-confirm")
    public ResponseEntity<Boolean> permissionConfirm(@RequestParam Long projectId) {
        // The service's Boolean answer for projectId is returned as the body.
        return Results.success(projectService.permissionConfirm(projectId));
    }

    @ApiOperation(value = "添加成员")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/member")
    public ResponseEntity<Project> addMember(@RequestBody ProjectCreateDTO projectCreateDTO){
        // Only the members list is validated, not the DTO's project fields, before addMember runs.
        validObject(projectCreateDTO.getMembers());
        projectService.addMember(projectCreateDTO);
        return Results.success(projectCreateDTO);
    }

    @ApiOperation(value = "修改成员角色、启用状态")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping("/member")
    public ResponseEntity<ProjectMember> updateMember(@RequestBody ProjectMember member){

        // The role check runs first on a one-element list holding this member, scoped to its
        // projectId, so if the check throws, nothing is written.
        projectService.roleRepeatCheck(member.getProjectId(), Collections.singletonList(member));
        // Only roleCode and enabledFlag are written; other fields in the body, projectId included,
        // keep their stored values.
        memberRepository.updateOptional(member, "roleCode", "enabledFlag");
        return Results.success(member);
    }

    @ApiOperation(value = "删除成员")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping("/member")
    public ResponseEntity<Object> removeMember(@RequestParam Long id){
        // The member row is deleted by its own id directly through the repository, without a
        // service call.
        memberRepository.deleteByPrimaryKey(id);
        return Results.success();
    }

    @ApiOperation(value = "查询当前用户项目所属部门")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/user/self/group")
    public ResponseEntity<List<DepartmentDTO>> selfDepartment(@PathVariable(value = "organizationId") Long organizationId,
                                                              @RequestParam(value = "name", required = false) String name){
        // The optional name is passed on as the filter, and the service resolves the departments
        // for the current user.
        return Results.success(projectService.selfDepartment(name));
    }

    @ApiOperation(value = "查询当前用户项目")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/user/self/project")
    public ResponseEntity<List<Project>> selfProject(@PathVariable(value = "organizationId") Long organizationId,
                                                    @RequestParam(value = "group", required = false) String group,
                                                    @RequestParam(value = "name", required = false) String name){
        // The service takes name first and group second, which is the reverse of the order of the
        // request parameters.
        return Results.success(projectService.selfProject(name, group));
    }

}
