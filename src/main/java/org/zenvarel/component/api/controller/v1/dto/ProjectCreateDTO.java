package org.zenvarel.component.api.controller.v1.dto;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 创建、修改项目及添加成员的请求: 项目及其成员
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ProjectCreateDTO extends ProjectDetailsDTO {
}
