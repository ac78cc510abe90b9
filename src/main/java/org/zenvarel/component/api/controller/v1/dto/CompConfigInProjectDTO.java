/*
 * Configuration as listed under a project, with project code, Git address and product name added.
 * children lets one row act as a product group that holds its configurations.
 */
package org.zenvarel.component.api.controller.v1.dto;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.zenvarel.component.domain.entity.ConfigSelf;

/**
 * 项目下的选配及其项目、Git地址、所属产品; 按产品分组时一组一行, 选配在children中
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CompConfigInProjectDTO extends ConfigSelf {

    private Long configProjectId;
    private String projectCode;
    private String gitAddress;
    private String productName;
    private List<CompConfigInProjectDTO> children;
}
