/*
 * Describes one row of the component Excel export, with the component name, description and
 * category code as columns. Fields marked Transient are not mapped to hsmgt_comp_header but still
 * ride on the object; of them only categoryCode is exported.
 */
package org.zenvarel.component.api.controller.v1.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.zenvarel.component.domain.entity.CompLine;
import org.zenvarel.component.domain.entity.Label;
import org.hzero.export.annotation.ExcelColumn;
import org.hzero.export.annotation.ExcelSheet;
import org.hzero.starter.keyencrypt.core.Encrypt;

@ApiModel("组件数据导出")
@Table(name = "hsmgt_comp_header")
@ExcelSheet(zh = "组件", en = "hsmgt_comp_header")
@Builder
@ToString
@Getter
@Setter
@EqualsAndHashCode
public class CompExportDTO {

    /* table: hsmgt_comp_header */
    @Encrypt
    @ApiModelProperty(value = "组件分类ID，hsmgt_comp_category.id")
    private Long categoryId;

    @ApiModelProperty(value = "组件名称")
    @ExcelColumn(zh = "组件名称")
    private String componentName;

    @ApiModelProperty(value = "组件说明")
    @ExcelColumn(zh = "组件描述")
    private String componentDesc;

    /**
     * This list and labelList have no ExcelColumn, so they are carried for the caller but never
     * written to the sheet.
     */
    @ApiModelProperty(value = "版本列表")
    @Transient
    private List<CompLine> versions;

    @ApiModelProperty(value = "组件类别名称")
    @Transient
    private String categoryName;

    @ApiModelProperty(value = "组件标签")
    @Transient
    private List<Label> labelList;

    /**
     * Transient yet exported, so the sheet shows the category by code rather than by the encrypted
     * categoryId, which has no column.
     */
    @ApiModelProperty(value = "组件分类编码")
    @Transient
    @ExcelColumn(zh = "组件分类编码")
    private String categoryCode;
}
