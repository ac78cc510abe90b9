/*
 * Carries one component parameter value as a row of an Excel export sheet through the hzero export
 * annotations; the columns are the three fields marked @ExcelColumn, so the @Encrypt ID fields
 * stay off the sheet. Lombok adds accessors, a builder, toString and equality.
 */
package org.zenvarel.component.api.controller.v1.dto;

import io.swagger.annotations.ApiModel;

import javax.persistence.Table;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import org.hzero.export.annotation.ExcelColumn;
import org.hzero.export.annotation.ExcelSheet;
import org.hzero.starter.keyencrypt.core.Encrypt;
import org.springframework.data.annotation.Transient;

/**
 * <p>module组件参数值数据导出
 */
@ApiModel(value = "模板参数值数据导出")
@Table(name = "hsmgt_comp_param_value")
@ExcelSheet(zh = "模板参数值数据导出")
@Data
@Builder
@ToString
@EqualsAndHashCode
public class CompParamValueExportDTO {

    /**
     * 组件参数值ID
     */
    @Encrypt
    private Long id;

    /**
     * 组件头表ID
     */
    @Encrypt
    private Long componentId;

    /**
     * 组件参数ID
     */
    @Encrypt
    private Long paramId;

    /**
     * 参数值
     */
    @ExcelColumn(zh = "参数值")
    private String paramValue;

    @Transient
    @ExcelColumn(zh =  "组件名称")
    private String componentName;

    /**
     * Parameter code of the exported value, written under the field name header; transient like
     * the component name.
     */
    @Transient
    @ExcelColumn(zh =  "字段名称")
    private String paramCode;
}
