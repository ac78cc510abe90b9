/*
 * Extends the template header entity with a download count for admin-side query results; the
 * Lombok toString lists only this class's own field.
 */
package org.zenvarel.component.api.controller.v1.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.ToString;
import org.zenvarel.boot.domain.entity.CompTempHeader;

/**
 * <p>模板头表管理端查询DTO</p>
 */
@ToString
@ApiModel("组件模板头管理端查询DTO")
public class CompTempHeaderDTO extends CompTempHeader {

    /**
     * Download count held as text rather than a number.
     */
    @ApiModelProperty(value = "下载次数")
    private String downloadNumber;

}
