/*
 * Saves the children of one document catalog node in a single batch, insert or update, after
 * pointing every child at that node.
 */
package org.zenvarel.component.app.service.impl;

import java.util.List;

import org.zenvarel.component.api.controller.v1.dto.DocumentCatalogDTO;
import org.zenvarel.component.app.service.DocumentCatalogService;
import org.zenvarel.component.domain.entity.DocumentCatalog;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DocumentCatalogServiceImpl extends CatalogServiceImpl<DocumentCatalog> implements DocumentCatalogService {

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void insertChild(DocumentCatalogDTO documentCatalog) {
        // The insert and the preceding load run in one transaction.
        catalogRepository.batchInsertSelective(childrenOf(documentCatalog));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateChild(DocumentCatalogDTO documentCatalog) {
        // A selective update by primary key writes only the non-null fields of each child.
        catalogRepository.batchUpdateByPrimaryKeySelective(childrenOf(documentCatalog));
    }

    /**
     * 子节点挂到该节点下, 节点须存在
     */
    private List<DocumentCatalog> childrenOf(DocumentCatalogDTO documentCatalog) {
        // The loaded node is not used; the call only runs before any child is changed.
        load(documentCatalog.getId());
        // Each child's parentId is overwritten, so a parent sent in the request is ignored. On
        // update this moves the children under this node.
        documentCatalog.getChildren().forEach(child -> child.setParentId(documentCatalog.getId()));
        return documentCatalog.getChildren();
    }
}
