/*
 * Links a configuration to a project code and to that project's Git repository address, one link
 * per row of hsmgt_config_project. Equality ignores the inherited audit fields.
 */
package org.zenvarel.component.domain.entity;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import io.choerodon.mybatis.domain.AuditDomain;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 选配所属的项目及其Git仓库
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Table(name = "hsmgt_config_project")
public class ConfigProject extends AuditDomain {

    @Id
    @GeneratedValue(generator = "JDBC")
    private Long id;
    private Long configId;
    private String projectCode;
    private String gitAddress;
}
