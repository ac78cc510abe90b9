package org.zenvarel.component.api.controller.v1.dto;

import lombok.Data;

/**
 * 版本行所属的头信息
 */
@Data
public class BaseHeaderDTO {

    private Long id;
    private String name;
    private String description;
    private Long categoryId;
    private Long lineId;
    private String version;
}
