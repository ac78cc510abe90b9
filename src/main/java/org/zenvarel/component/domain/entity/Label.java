/*
 * Maps a label to hsmgt_lable. A label can be made with Label.builder(), with the all-args
 * constructor, or empty through the no-args constructor and then filled by setters. Equality
 * covers only the fields declared here, not the audit fields.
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
 * 标签
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@Table(name = "hsmgt_lable")
public class Label extends AuditDomain {

    /**
     * 预定义标签, 值集HSOP.COMP.DEFINETYPE
     */
    public static final String PREDEFINE = "PREDEFINE";

    @Id
    @GeneratedValue(generator = "JDBC")
    private Long labelId;
    private Long labelCategoryId;
    private String labelCode;
    /**
     * The name is the only field checked as non-blank; code, category and flags may be absent.
     */
    @NotBlank
    private String labelName;
    private Boolean enabledFlag;
    private Long orderSeq;
    private Long tenantId;
    private String remark;
    /**
     * Compare this with Label.PREDEFINE to tell predefined labels from the others.
     */
    private String defineType;
    private String typeCode;
}
