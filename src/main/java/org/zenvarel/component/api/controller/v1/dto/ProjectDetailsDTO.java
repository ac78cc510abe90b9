/*
 * Project extended with its member list.
 */
package org.zenvarel.component.api.controller.v1.dto;

import java.util.List;
import javax.validation.Valid;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.zenvarel.component.domain.entity.Project;
import org.zenvarel.component.domain.entity.ProjectMember;

/**
 * 项目及其成员; 列表中不带成员
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ProjectDetailsDTO extends Project {

    @Valid
    private List<ProjectMember> members;
}
