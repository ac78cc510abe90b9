/*
 * Configuration as sent for saving, carrying the entered parameter values keyed by paramId;
 * projectCode and gitAddress apply to project configurations.
 */
package org.zenvarel.component.api.controller.v1.dto;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.zenvarel.boot.domain.entity.BaseParamValue;
import org.zenvarel.component.domain.entity.ConfigSelf;

/**
 * 选配的保存: 模板参数的取值; 项目选配另有项目编码及Git地址
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ConfigSelfCreateDTO extends ConfigSelf {

    private List<BaseParamValue> paramValueList;
    private String projectCode;
    private String gitAddress;
}
