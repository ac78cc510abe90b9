/*
 * Carries one label row for export, with Lombok generating accessors and a builder over a
 * package-private all-args constructor. Only fields marked @ExcelColumn become sheet columns, so
 * labelId, labelCategoryId and tenantId travel with the object but are not written to the sheet.
 */
package org.zenvarel.component.api.controller.v1.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.export.annotation.ExcelColumn;
import org.hzero.export.annotation.ExcelSheet;
import org.hzero.starter.keyencrypt.core.Encrypt;

/**
 * <p>
 * 功能描述:标签数据导出
 * </p>
 */
@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@ApiModel("标签数据导出")
@Table(name = "hsmgt_lable")
@ExcelSheet(zh = "组件标签", en = "comp label")
public class LabelExportDTO {

	@Encrypt
	@ApiModelProperty(value = "表ID，主键，供其他表做外键")
	private Long labelId;


	@Encrypt
	@ApiModelProperty(value = "标签维度ID，hsmgt_label_category.label_dimension_id")
	private Long labelCategoryId;


	@ApiModelProperty(value = "标签编码")
	@ExcelColumn(zh = "标签编码")
	private String labelCode;


	@ApiModelProperty(value = "标签名称", required = true)
	@ExcelColumn(zh = "标签名称")
	private String labelName;


	@ApiModelProperty(value = "启用标识")
	@ExcelColumn(zh = "启用标识")
	private Boolean enabledFlag;


	@ApiModelProperty(value = "排序号")
	@ExcelColumn(zh = "排序号")
	private Long orderSeq;


	@ApiModelProperty(value = "租户ID，hpfm_tenant.tenant_id")
	private Long tenantId;


	@ApiModelProperty(value = "备注说明")
	@ExcelColumn(zh = "标签描述")
	private String remark;

	@ApiModelProperty(value = "标签类型,值集合:HSOP.COMP.DEFINETYPE")
	@LovValue(value = "HSOP.COMP.DEFINETYPE")
	@ExcelColumn(zh = "标签定义方式")
	private String defineType;



}
