/*
 * Admin-side query DTO that adds a download count, held as a string, to the fields it inherits
 * from the component template header entity.
 */
package org.zenvarel.component.api.controller.v1.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.zenvarel.boot.domain.entity.CompTempHeader;

/**
 * <p>
 * 组件模板头管理端查询DTO
 * </p>
 *
 */
@ApiModel("组件模板头管理端查询DTO")
public class CompTempHeaderRDTO extends CompTempHeader {

    @ApiModelProperty("下载次数")
    private String downloadNumber;
}
