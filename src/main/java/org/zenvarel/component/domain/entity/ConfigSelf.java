/*
 * Describes a user's configuration in hsmgt_config_self: the chosen template and service version,
 * an optional product version, and whether it sits in the service cart. Its parameter values are
 * kept in separate CompParamValue rows that carry this id as configId.
 */
package org.zenvarel.component.domain.entity;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import io.choerodon.mybatis.domain.AuditDomain;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 用户的选配: 选用的组件或服务(应用版本)及其模板, 参数值见CompParamValue(configId);
 * 子选配的parentId指向所属的服务, 顶层为DEFAULT_PARENT_ID. 选配归创建者
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Table(name = "hsmgt_config_self")
public class ConfigSelf extends AuditDomain {

    /**
     * Stored in parentId when a configuration has no parent service. It is a boxed Long, so
     * compare it with equals.
     */
    public static final Long DEFAULT_PARENT_ID = 0L;

    @Id
    @GeneratedValue(generator = "JDBC")
    private Long id;
    private Long parentId;
    private String configName;
    /**
     * Template code whose parameter list selectParamWithValue expects when it reads this
     * configuration's values.
     */
    private String templateCode;
    /**
     * 选用的服务版本
     */
    private Long appLineId;
    /**
     * 所属的产品版本(产品选配)
     */
    private Long productLineId;
    /**
     * 是否在服务购物车中
     */
    private Boolean cartFlag;
}
