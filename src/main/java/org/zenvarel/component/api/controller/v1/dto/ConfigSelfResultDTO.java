/*
 * Configuration as returned for display: the template name and the parameter definitions, each
 * holding its value in the transient paramValue, plus the project code and Git address.
 */
package org.zenvarel.component.api.controller.v1.dto;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.zenvarel.boot.domain.entity.CompTempParam;
import org.zenvarel.component.domain.entity.ConfigSelf;

/**
 * 选配详情: 模板名称, 模板参数及其取值(paramValue); 项目选配另有项目编码及Git地址
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ConfigSelfResultDTO extends ConfigSelf {

    private String templateName;
    private List<CompTempParam> paramList;
    private String projectCode;
    private String gitAddress;
}
