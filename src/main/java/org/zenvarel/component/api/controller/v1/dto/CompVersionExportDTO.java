/*
 * Describes one component version row for API output, validation and spreadsheet export, mapped to
 * the hsmgt_comp_line table. Fields marked with ExcelColumn become columns of the export sheet,
 * and the Transient fields hold values that are not table columns. Lombok generates a builder plus
 * getters, setters, equals, hashCode and toString.
 */
package org.zenvarel.component.api.controller.v1.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Builder;
import lombok.Data;

import org.zenvarel.boot.infra.validation.Insert;
import org.zenvarel.boot.infra.validation.Update;
import org.zenvarel.component.domain.entity.Label;
import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.export.annotation.ExcelColumn;
import org.hzero.export.annotation.ExcelSheet;
import org.hzero.starter.keyencrypt.core.Encrypt;

@ApiModel("版本数据导出")
@Table(name = "hsmgt_comp_line")
@ExcelSheet(zh = "组件版本", en = "CompVersion")
@Builder
@Data
public class CompVersionExportDTO{

    /**
     * Primary key, encrypted in API payloads and left out of the export sheet because it has no
     * ExcelColumn.
     */
    @Encrypt
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long id;

    /**
     * Required only when the Insert validation group runs, and not exported.
     */
    @Encrypt
    @ApiModelProperty(value = "组件ID", required = true)
    @NotNull(message = "error.data_invalid", groups = Insert.class)
    private Long componentId;

    /**
     * NotNull rejects only a missing value, so an empty string still passes, unlike the NotBlank
     * checks on other fields.
     */
    @ApiModelProperty(value = "模板编码")
    @ExcelColumn(zh = "模板编码")
    @NotNull(message = "error.data_invalid", groups = Insert.class)
    private String templateCode;

    @LovValue(value = "HSOP.COMPONENT.COMPONENT_MODIFY")
    @ApiModelProperty(value = "开放范围 值集：HSOP.COMPONENT.COMPONENT_MODIFY", required = true)
    @NotBlank(message = "error.data_invalid", groups = Insert.class)
    @ExcelColumn(zh = "组件开放范围")
    private String componentModifyCode;

    /**
     * Carries a value-set code but no ExcelColumn, so it never appears in the sheet.
     */
    @ApiModelProperty(value = "组件状态，值集：HSOP.COMPONENT.COMPONENT_STATUS", required = true)
    @LovValue(value = "HSOP.COMPONENT.COMPONENT_STATUS")
    private String componentStatusCode;

    @ApiModelProperty(value = "部署方式，值集：HSOP.COMPONENT.COMPONENT_DEPLOY_TYPE", required = true)
    @LovValue(value = "HSOP.COMPONENT.COMPONENT_DEPLOY_TYPE")
    @ExcelColumn(zh = "组件部署方式")
    private String deployTypeCode;

    @ApiModelProperty(value = "审核状态,值集：HSOP.COMPONENT.COMPONENT_CHECK_STATUS", required = true)
    @LovValue(value = "HSOP.COMPONENT.COMPONENT_CHECK_STATUS")
    private String checkStatus;

    @ApiModelProperty(value = "创建类型，值集：HSOP.COMPONENT.CREATE_TYPE")
    @LovValue(value = "HSOP.COMPONENT.CREATE_TYPE")
    @ExcelColumn(zh = "创建类型")
    private String createTypeCode;

    /**
     * The only field checked in both the Insert and Update groups, so an update without it fails
     * validation.
     */
    @ApiModelProperty(value = "启用标识")
    @NotNull(message = "error.data_invalid", groups = {Insert.class, Update.class})
    @ExcelColumn(zh = "启用标识")
    private Boolean enabledFlag;

    @ApiModelProperty(value = "下载次数")
    @ExcelColumn(zh = "下载次数")
    private Long downloadNumber;

    /**
     * Kept as text rather than a number, and not exported.
     */
    @ApiModelProperty(value = "版本下载包大小")
    private String versionSize;

    @ApiModelProperty(value = "组件版本号")
    @NotBlank(message = "error.data_invalid", groups = Insert.class)
    @ExcelColumn(zh = "组件版本")
    private String componentVersion;

    /**
     * The Column annotation maps this field to version_remark instead of the default column name.
     */
    @ApiModelProperty(value = "版本描述")
    @Column(name = "version_remark")
    @NotBlank(message = "error.data_invalid", groups = Insert.class)
    @ExcelColumn(zh = "版本描述")
    private String remark;

    /**
     * Transient, so it is ignored by table mapping and must be filled separately.
     */
    @ApiModelProperty(value = "组件修饰含义")
    @Transient
    private String componentModifyMeaning;

    @ApiModelProperty(value = "组件状态含义")
    @Transient
    private String componentStatusMeaning;

    @ApiModelProperty(value = "部署方式含义")
    @Transient
    private String deployTypeMeaning;

    @ApiModelProperty(value = "创建类型含义")
    @Transient
    private String createTypeMeaning;

    @ApiModelProperty(value = "组件包含的标签")
    @Transient
    private List<Label> labelList;

    /**
     * Transient yet exported, so the sheet shows this column only if it is filled before export.
     */
    @ApiModelProperty(value = "组件名称")
    @Transient
    @ExcelColumn(zh = "组件名称")
    private String componentName;
}
