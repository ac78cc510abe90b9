/*
 * Flat row that pairs a service version and template code with one parameter definition; its
 * fields mirror CompTempParam.
 */
package org.zenvarel.component.api.controller.v1.dto;

import lombok.Data;

/**
 * 服务(应用版本)的模板参数, 一键选用时带出
 */
@Data
public class ConfigServiceLibraryParamDTO {

    private Long appLineId;
    private String templateCode;
    private Long paramId;
    private String paramCode;
    private String paramMeaning;
    private String paramTypeCode;
    private String paramTypeValue;
    private Integer requiredFlag;
}
