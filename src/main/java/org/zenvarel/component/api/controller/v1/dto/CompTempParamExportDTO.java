/*
 * Describes one template parameter row, mapped to the hsmgt_comp_temp_param table, as a Lombok
 * data object built through its builder. Fields carrying ExcelColumn supply headed columns of the
 * "模板参数" sheet, while the three ids carry Encrypt and no column header.
 */
package org.zenvarel.component.api.controller.v1.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Builder;
import lombok.Data;

import org.zenvarel.boot.domain.entity.BaseParamValue;
import org.hzero.export.annotation.ExcelColumn;
import org.hzero.export.annotation.ExcelSheet;
import org.hzero.starter.keyencrypt.core.Encrypt;

/**
 * 参数行
 */
@Data
@Builder
@ApiModel(value = "模板参数数据导出")
@Table(name = "hsmgt_comp_temp_param")
@ExcelSheet(zh = "模板参数")
public class CompTempParamExportDTO {

    @Encrypt
    @ApiModelProperty(value = "参数ID")
    private Long id;

    /**
     * Holds the id of the owning hsmgt_comp_temp_line row, as its API description states.
     */
    @Encrypt
    @ApiModelProperty(value = "hsmgt_comp_temp_line.id")
    private Long lineId;

    @Encrypt
    @ApiModelProperty(value = "hsmgt_comp_temp_header.id")
    private Long headerId;

    @ApiModelProperty(value = "字段名")
    @ExcelColumn(zh = "字段名")
    private String paramCode;

    @ApiModelProperty(value = "字段描述")
    @ExcelColumn(zh = "字段描述")
    private String paramMeaning;

    @ApiModelProperty(value = "字段排序")
    @ExcelColumn(zh = "字段排序")
    private String paramSeq;

    /**
     * The Excel header reads "描述" although the API description reads "备注".
     */
    @ApiModelProperty(value = "备注")
    @ExcelColumn(zh = "描述")
    private String remark;

    @ApiModelProperty(value = "参数类型，值集：HSOP.COMPONENT.TEMPLATE_PARAM_TYPE")
    @ExcelColumn(zh = "参数类型")
    private String paramTypeCode;

    @ApiModelProperty(value = "参数类型对应的值")
    @ExcelColumn(zh = "参数类型对应的值")
    private String paramTypeValue;

    /**
     * Kept as an Integer flag rather than a boolean.
     */
    @ApiModelProperty(value = "是否必输")
    @ExcelColumn(zh = "是否必输")
    private Integer requiredFlag;

    /**
     * Transient, so it maps to no table column, and it has no Excel header.
     */
    @Transient
    @ApiModelProperty(value = "参数值")
    private BaseParamValue paramValue;

    /**
     * Transient yet given an Excel header, so it is filled from outside the parameter table.
     */
    @ApiModelProperty(value = "模板行名称")
    @Transient
    @ExcelColumn(zh = "模板行名称")
    private String templateLineName;

    @ApiModelProperty(value = "模板编码")
    @Transient
    @ExcelColumn(zh = "模板编码")
    private String templateCode;
}
