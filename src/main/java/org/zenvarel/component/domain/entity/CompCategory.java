/*
 * Component category of hsmgt_comp_category that forms a tree through parentId. Besides code and
 * name it carries a type code, deploy template and form codes, enabled, deploy and visible flags,
 * sort order and tenant.
 */
package org.zenvarel.component.domain.entity;

import java.util.List;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotBlank;

import io.choerodon.mybatis.domain.AuditDomain;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 组件分类
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@Table(name = "hsmgt_comp_category")
public class CompCategory extends AuditDomain {

    /**
     * The key is named compCategoryId, unlike the plain id of the other entities.
     */
    @Id
    @GeneratedValue(generator = "JDBC")
    private Long compCategoryId;
    @NotBlank
    private String categoryCode;
    @NotBlank
    private String categoryName;
    private Long parentId;
    private String categoryTypeCode;
    private String deployTemplateCode;
    private String formCode;
    private Boolean enabledFlag;
    private Boolean deployFlag;
    /**
     * 是否前端显示
     */
    private Boolean visibleFlag;
    private Long orderSeq;
    private Long tenantId;
    private String remark;

    @Transient
    private String parentName;
    @Transient
    private List<CompCategory> children;
}
