/*
 * Records one batch packaging upload in hsmgt_config_cart_header. The target project is stored by
 * code, and the uploaded configuration ids are stored together in one text field.
 */
package org.zenvarel.component.domain.entity;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import io.choerodon.mybatis.domain.AuditDomain;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 一次批量打包上传: 所属项目及上传的选配
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Table(name = "hsmgt_config_cart_header")
public class ConfigCartHeader extends AuditDomain {

    @Id
    @GeneratedValue(generator = "JDBC")
    private Long id;
    /**
     * Project code as text, not a numeric project id.
     */
    private String projectCode;
    /**
     * 上传的选配ID, 逗号分隔
     */
    private String configIds;
}
