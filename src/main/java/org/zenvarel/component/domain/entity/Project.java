/*
 * Maps a project to hsmgt_project, with its name, department, description and enabled flag.
 * Members are kept in ProjectMember rows that point back to the project through projectId.
 */
package org.zenvarel.component.domain.entity;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;

import io.choerodon.mybatis.domain.AuditDomain;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 项目, 成员见ProjectMember; 创建者可修改项目
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Table(name = "hsmgt_project")
public class Project extends AuditDomain {

    @Id
    @GeneratedValue(generator = "JDBC")
    private Long id;
    /**
     * Must be non-blank when the entity is validated.
     */
    @NotBlank
    private String projectName;
    /**
     * 所属部门(组), 用户的部门即其参与项目的部门
     */
    private String groupName;
    private String description;
    /**
     * Boxed Boolean, so it is null when not set.
     */
    private Boolean enabledFlag;
}
