package org.zenvarel.component.app.service;

import org.zenvarel.component.domain.entity.BaseCatalog;

/**
 * 目录服务: 文档中心目录、产品菜单功能目录共用
 */
public interface CatalogService<T extends BaseCatalog> {

    /**
     * 节点及其全部下级节点改为请求中的启用标识
     */
    void enableWithChild(T catalog);

    /**
     * 删除节点及其全部下级节点
     */
    void deleteWithChild(T catalog);
}
