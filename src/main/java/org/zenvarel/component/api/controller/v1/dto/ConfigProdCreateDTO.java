/*
 * Has the same fields as a single configuration, plus configList for the service configurations
 * saved beneath it.
 */
package org.zenvarel.component.api.controller.v1.dto;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 产品选配: 产品下的选配(顶层)及其服务选配(configList, 子选配)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ConfigProdCreateDTO extends ConfigSelfCreateDTO {

    private List<ConfigSelfCreateDTO> configList;
}
