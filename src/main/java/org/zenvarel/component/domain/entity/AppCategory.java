/*
 * Lombok-generated entity for table hsmgt_app_category: a tenant's application category with a
 * required code and name, sort order, enabled flag and remark, built through the builder or either
 * constructor. The database generates the id.
 */
package org.zenvarel.component.domain.entity;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;

import io.choerodon.mybatis.domain.AuditDomain;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 应用分类
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@Table(name = "hsmgt_app_category")
public class AppCategory extends AuditDomain {

    @Id
    @GeneratedValue(generator = "JDBC")
    private Long id;
    @NotBlank
    private String categoryCode;
    @NotBlank
    private String categoryName;
    private Long orderSeq;
    private Boolean enabledFlag;
    private Long tenantId;
    private String remark;
}
