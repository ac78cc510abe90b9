/*
 * Maps one row of hsmgt_comp_temp_param, a placeholder on a template line whose value is supplied
 * when the template is packaged.
 */
package org.zenvarel.boot.domain.entity;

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
 * 组件模板行参数, 打包时填值
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
@Table(name = "hsmgt_comp_temp_param")
public class CompTempParam extends AuditDomain {

    @Id
    @GeneratedValue(generator = "JDBC")
    private Long id;
    private Long lineId;
    /**
     * A copy of the line's headerId, set by batchInsertSelectiveAutoHeaderId, so that all of a
     * template's parameters can be selected by headerId alone.
     */
    private Long headerId;
    @NotBlank
    private String paramCode;
    private String paramMeaning;
    private String paramSeq;
    private String remark;
    private String paramTypeCode;
    private String paramTypeValue;
    private Integer requiredFlag;

    /**
     * Not a column; it carries the entered value next to the parameter definition.
     */
    @Transient
    private BaseParamValue paramValue;
}
