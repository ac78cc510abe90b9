/*
 * Abstract header entity without a table; subclasses name it. Header ids key version lines and
 * members, and teamId decides which headers batchVersionUp upgrades.
 */
package org.zenvarel.component.domain.entity;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.validation.constraints.NotBlank;

import io.choerodon.mybatis.domain.AuditDomain;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 应用、产品头的共同字段, 版本见各自的行
 */
@Data
@EqualsAndHashCode(callSuper = false)
public abstract class BaseHeader extends AuditDomain {

    @Id
    @GeneratedValue(generator = "JDBC")
    private Long id;
    @NotBlank
    private String name;
    private String description;
    private Long categoryId;
    private Long tenantId;
    /**
     * 所属团队, 团队批量升级版本
     */
    private Long teamId;
}
