/*
 * Catalog node that carries the child nodes to be saved in a single request.
 */
package org.zenvarel.component.api.controller.v1.dto;

import java.util.List;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.zenvarel.component.domain.entity.DocumentCatalog;

/**
 * 文档中心目录及其要批量创建或更新的子节点
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DocumentCatalogDTO extends DocumentCatalog {

    @Valid
    @NotNull
    private List<DocumentCatalog> children;
}
