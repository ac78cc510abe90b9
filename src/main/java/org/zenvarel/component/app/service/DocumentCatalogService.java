package org.zenvarel.component.app.service;

import org.zenvarel.component.api.controller.v1.dto.DocumentCatalogDTO;
import org.zenvarel.component.domain.entity.DocumentCatalog;

/**
 * 文档中心目录应用服务
 */
public interface DocumentCatalogService extends CatalogService<DocumentCatalog> {

    /**
     * 子节点创建到该节点下, 节点须存在
     */
    void insertChild(DocumentCatalogDTO documentCatalog);

    /**
     * 更新子节点并挂到该节点下, 节点须存在
     */
    void updateChild(DocumentCatalogDTO documentCatalog);
}
