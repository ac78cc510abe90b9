/*
 * Wraps a project group name that is returned as a department.
 */
package org.zenvarel.component.api.controller.v1.dto;

import lombok.Data;

/**
 * 部门(组): 项目的groupName
 */
@Data
public class DepartmentDTO {

    private String groupName;
}
