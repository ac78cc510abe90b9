/*
 * Flattens a component template header into one row of an Excel sheet for export with hzero's
 * export annotations. The columns are the fields marked @ExcelColumn, so the encrypted ID, the
 * template line list and the code meaning stay off the sheet. The template tag column is tied
 * through @LovValue to the value list it names. Lombok supplies accessors, a builder, toString and
 * equality.
 */
package org.zenvarel.component.api.controller.v1.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import org.zenvarel.boot.domain.entity.CompTempLine;
import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.export.annotation.ExcelColumn;
import org.hzero.export.annotation.ExcelSheet;
import org.hzero.starter.keyencrypt.core.Encrypt;

/**
 * <p>模板头
 */
@ApiModel(value = "模板头数据导出")
@Table(name = "hsmgt_comp_category")
@ExcelSheet(zh = "模板头")
@Data
@Builder
@ToString
@EqualsAndHashCode
public class CompTempHeaderExportDTO {

    /**
     * 表ID，主键，供其他表做外键
     */
    @Encrypt
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    private Long id;

    /**
     * Required template code, the first exported column; the required flag is API documentation
     * metadata and is not checked by this class.
     */
    @ApiModelProperty(value = "模板编码", required = true)
    @ExcelColumn(zh = "模板编码")
    private String templateCode;

    /**
     * 模板标识
     */
    @ApiModelProperty(value = "模板标识")
    @LovValue("HSOP.COMPONENT.TEMPLATE_TAG")
    @ExcelColumn(zh = "模板标识")
    private String templateTagCode;

    /**
     * 模板名称
     */
    @ApiModelProperty(value = "模板名称", required = true)
    @ExcelColumn(zh = "模板名称")
    private String templateName;

    /**
     * 模板描述
     */
    @ApiModelProperty(value = "模版更新描述")
    @ExcelColumn(zh = "模板描述")
    private String templateDesc;

    /**
     * 模板版本
     */
    @ApiModelProperty(value = "模版版本号")
    @ExcelColumn(zh = "版本号")
    private String versionNumber;

    /**
     * 启用标识
     */
    @ApiModelProperty(value = "启用标识")
    @ExcelColumn(zh = "启用标识")
    private Boolean enabledFlag;

    /**
     * 备注
     */
    @ApiModelProperty(value = "备注说明")
    @ExcelColumn(zh = "备注")
    private String remark;

    /**
     * 模板行list
     */
    @ApiModelProperty(value = "模版行")
    @Transient
    private List<CompTempLine> lineList;

    @Transient
    @ApiModelProperty(value = "模板标识含义")
    private String templateCodeMeaning;

}
