/*
 * Shared base for catalog services: enable or disable and delete act on a node together with its
 * whole subtree. The subtree is collected breadth-first through parentId lookups in the injected
 * repository.
 */
package org.zenvarel.component.app.service.impl;

import java.util.ArrayList;
import java.util.List;

import io.choerodon.core.exception.CommonException;
import org.hzero.mybatis.base.BaseRepository;
import org.zenvarel.component.app.service.CatalogService;
import org.zenvarel.component.domain.entity.BaseCatalog;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * 各类目录服务的共同实现, 节点存于T的仓库, 下级节点按parentId查找
 */
public abstract class CatalogServiceImpl<T extends BaseCatalog> implements CatalogService<T> {

    /**
     * Injected by its generic type T, so each subclass needs a matching BaseRepository bean.
     */
    @Autowired
    protected BaseRepository<T> catalogRepository;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void enableWithChild(T catalog) {
        // Every node in the subtree takes the argument's enabledFlag, written by one selective
        // update per node.
        for (T node : withChildren(catalog.getId())) {
            node.setEnabledFlag(catalog.getEnabledFlag());
            catalogRepository.updateByPrimaryKeySelective(node);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteWithChild(T catalog) {
        // Nothing is deleted when the node does not exist, since the list is then empty.
        catalogRepository.batchDeleteByPrimaryKey(withChildren(catalog.getId()));
    }

    /**
     * Throws error.catalog.not_found for a null id or a missing row.
     */
    protected T load(Long id) {
        T catalog = id == null ? null : catalogRepository.selectByPrimaryKey(id);
        if (catalog == null) {
            throw new CommonException("error.catalog.not_found", id);
        }
        return catalog;
    }

    /**
     * 节点及其全部下级节点, 节点不存在时为空
     */
    private List<T> withChildren(Long id) {
        List<T> nodes = new ArrayList<>();
        T root = id == null ? null : catalogRepository.selectByPrimaryKey(id);
        if (root != null) {
            nodes.add(root);
        }
        // nodes grows while it is iterated, so each added child's own children are fetched too;
        // the noneMatch filter skips ids already collected, so a parent cycle cannot loop forever.
        // Example: root 1, child 2, grandchild 3 gives [1, 2, 3].
        for (int i = 0; i < nodes.size(); i++) {
            catalogRepository.select("parentId", nodes.get(i).getId()).stream()
                    .filter(child -> nodes.stream().noneMatch(node -> node.getId().equals(child.getId())))
                    .forEach(nodes::add);
        }
        return nodes;
    }
}
