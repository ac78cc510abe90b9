/*
 * Names one depended-on version by header and line id, with its readable name and version.
 */
package org.zenvarel.component.api.controller.v1.dto;

import lombok.Data;

/**
 * 版本关联的组件(或服务)版本
 */
@Data
public class DependDTO {

    /**
     * component 组件, application 服务
     */
    private String dependType;
    private Long headerId;
    private String name;
    private Long lineId;
    private String version;
}
