/*
 * Application header extended with its category name and its versions, for listing and editing.
 */
package org.zenvarel.component.api.controller.v1.dto;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.zenvarel.component.domain.entity.AppHeader;

/**
 * 应用头及其版本; 审批等列表一行一个版本(appLineId, version, status)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AppHeaderDTO extends AppHeader {

    private String categoryName;
    /**
     * Set when a row stands for one version rather than for the whole application.
     */
    private Long appLineId;
    private String version;
    private String status;
    private List<AppLineDTO> applicationList;
}
