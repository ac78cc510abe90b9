/*
 * Keeps one service version in a user's service library, as a row of hsmgt_config_service_library.
 * Besides the audit fields, the row holds only the application version id.
 */
package org.zenvarel.component.domain.entity;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import io.choerodon.mybatis.domain.AuditDomain;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 用户服务库中的一个服务(应用版本), 归创建者
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Table(name = "hsmgt_config_service_library")
public class ConfigServiceLibrary extends AuditDomain {

    @Id
    @GeneratedValue(generator = "JDBC")
    private Long id;
    /**
     * Required when validated; an entry without a version is rejected.
     */
    @NotNull
    private Long appLineId;
}
