/*
 * Describes one row of the component-category Excel export: fields with ExcelColumn become sheet
 * columns under their Chinese headings, while the rest travel with the object but stay out of the
 * sheet. Instances are made through the Lombok builder, which gives the class an all-args
 * constructor and no no-arg one.
 */
package org.zenvarel.component.api.controller.v1.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Table;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.hzero.export.annotation.ExcelColumn;
import org.hzero.export.annotation.ExcelSheet;
import org.hzero.starter.keyencrypt.core.Encrypt;

@ApiModel("组件分类数据导出")
@Table(name = "hsmgt_comp_category")
@ExcelSheet(zh = "组件分类", en = "comp category")
@Builder
@ToString
@Getter
@Setter
@EqualsAndHashCode
public class CategoryExportDTO {

    /* table : hsmgt_comp_category */
    @Encrypt
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    private Long compCategoryId;

    @ApiModelProperty(value = "分类编码", required = true)
    @ExcelColumn(zh = "分类编码")
    private String categoryCode;

    @ApiModelProperty(value = "分类名称", required = true)
    @ExcelColumn(zh = "分类名称")
    private String categoryName;

    /**
     * Marked Encrypt like the primary key and left out of the sheet; parentName carries the
     * readable parent for the 父类名称 column instead.
     */
    @Encrypt
    @ApiModelProperty(value = "父级分类ID，hscpt_comp_category.comp_category_id")
    private Long parentId;

    @ApiModelProperty(value = "分类类型")
    @ExcelColumn(zh = "分类类型")
    private String categoryTypeCode;

    /**
     * This field, formCode, deployFlag and tenantId have no ExcelColumn, so none of them appears
     * in the exported sheet.
     */
    @ApiModelProperty(value = "开发模板编码，hscpt_comp_template.template_code")
    private String deployTemplateCode;

    @ApiModelProperty(value = "自定义表单编码，hpfm_form_header.form_code")
    private String formCode;

    @ApiModelProperty(value = "启用标识", required = true)
    @ExcelColumn(zh = "启用标识")
    private Boolean enabledFlag;

    @ApiModelProperty(value = "是否可部署标识")
    private Boolean deployFlag;

    @ApiModelProperty(value = "排序号")
    @ExcelColumn(zh = "排序号")
    private Long orderSeq;

    @ApiModelProperty(value = "租户ID，hpfm_tenant.tenant_id", required = true)
    private Long tenantId;

    /**
     * Exported under the heading 分类描述 rather than the property description 备注说明.
     */
    @ApiModelProperty(value = "备注说明")
    @ExcelColumn(zh = "分类描述")
    private String remark;

    @ApiModelProperty(value = "上级分类名称")
    @ExcelColumn(zh = "父类名称")
    private String parentName;

}
