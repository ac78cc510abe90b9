/*
 * Maps one user's role in one project to hsmgt_project_member, with an enabled flag for each
 * membership.
 */
package org.zenvarel.component.domain.entity;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import io.choerodon.mybatis.domain.AuditDomain;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 项目成员; 一个项目至多一名项目经理, 启用的项目经理可修改项目
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Table(name = "hsmgt_project_member")
public class ProjectMember extends AuditDomain {

    /**
     * roleCode value that marks the project manager.
     */
    public static final String MANAGER = "PROJECT_MANAGER";

    @Id
    @GeneratedValue(generator = "JDBC")
    private Long id;
    private Long projectId;
    /**
     * userId and roleCode are required when validated; projectId carries no such check.
     */
    @NotNull
    private Long userId;
    @NotBlank
    private String roleCode;
    private Boolean enabledFlag;
}
