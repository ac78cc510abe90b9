/*
 * Product menu-function catalog: the shared catalog tree operations plus single and batch creation
 * and update of catalog info.
 */
package org.zenvarel.component.app.service;

import java.util.List;

import org.zenvarel.component.domain.entity.MenuFuncCatalog;

/**
 * 产品菜单功能目录应用服务
 */
public interface MenuFuncCatalogService extends CatalogService<MenuFuncCatalog> {

    void createInfo(MenuFuncCatalog menuFuncCatalog);

    void batchCreateInfo(List<MenuFuncCatalog> menuFuncCatalogList);

    void updateInfo(MenuFuncCatalog menuFuncCatalog);
}
