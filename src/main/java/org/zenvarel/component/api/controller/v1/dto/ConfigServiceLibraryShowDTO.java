/*
 * Service library record joined with its application header id, name, version and template code,
 * for display.
 */
package org.zenvarel.component.api.controller.v1.dto;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.zenvarel.component.domain.entity.ConfigServiceLibrary;

/**
 * 服务库中的服务及其名称、版本、模板
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ConfigServiceLibraryShowDTO extends ConfigServiceLibrary {

    private Long appHeaderId;
    private String name;
    private String version;
    private String templateCode;
}
