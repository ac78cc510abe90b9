/*
 * Service library record used as a query probe, with a service name added for fuzzy matching.
 */
package org.zenvarel.component.api.controller.v1.dto;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.zenvarel.component.domain.entity.ConfigServiceLibrary;

/**
 * 服务库查询条件: 服务名称(模糊)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ConfigServiceLibraryDTO extends ConfigServiceLibrary {

    private String name;
}
