/*
 * Holds one template line's data for an Excel export sheet, with Lombok generating accessors and a
 * builder. Fields marked with ExcelColumn become sheet columns under their Chinese headings;
 * templateCode is not a table column but is still exported.
 */
package org.zenvarel.component.api.controller.v1.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;

import javax.persistence.Table;
import javax.persistence.Transient;

import org.hzero.export.annotation.ExcelColumn;
import org.hzero.export.annotation.ExcelSheet;
import org.hzero.starter.keyencrypt.core.Encrypt;

/**
 * 模板行导出 DTO
 */
@ApiModel("模板行数据导出")
@Data
@Table(name = "hsmgt_comp_temp_line")
@Builder
@ExcelSheet(zh = "模板行")
public class CompTempLineExportDTO {

    // ===============================================================================================
    // 表字段
    // ===============================================================================================
    @Encrypt
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    private Long id;

    /**
     * Points to the owning header row's id. Like id, it is encrypted in API output and has no
     * ExcelColumn, so it stays out of the sheet.
     */
    @Encrypt
    @ApiModelProperty(value = "hsmgt_comp_temp_header.id")
    private Long headerId;

    /**
     * The required flag only documents the API model; nothing here enforces it.
     */
    @ApiModelProperty(value = "模板行名", required = true)
    @ExcelColumn(zh = "模板行名称")
    private String templateLineName;

    @ApiModelProperty(value = "文件路径/git地址")
    @ExcelColumn(zh = "模板路径")
    private String path;

    /**
     * The raw code is exported. templateTypeMeaning has no ExcelColumn, so its readable meaning
     * never appears in the sheet.
     */
    @ApiModelProperty(value = "模版行类型", required = true)
    @ExcelColumn(zh = "模板类别")
    private String templateTypeCode;

    @ApiModelProperty(value = "备注说明")
    @ExcelColumn(zh = "模板描述")
    private String remark;

    // ===============================================================================================
    // 非表字段
    // ===============================================================================================

    @Transient
    @ApiModelProperty(value = "模板类型编码Meaning")
    private String templateTypeMeaning;

    // 模板字段
    @Transient
    @ApiModelProperty(value = "模板编码")
    @ExcelColumn(zh = "模板编码")
    private String templateCode;
}
