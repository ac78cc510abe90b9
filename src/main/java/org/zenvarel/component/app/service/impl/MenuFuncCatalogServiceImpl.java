/*
 * Creates and updates menu function catalog nodes straight through the inherited catalog
 * repository.
 */
package org.zenvarel.component.app.service.impl;

import java.util.List;

import org.zenvarel.component.app.service.MenuFuncCatalogService;
import org.zenvarel.component.domain.entity.MenuFuncCatalog;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MenuFuncCatalogServiceImpl extends CatalogServiceImpl<MenuFuncCatalog> implements MenuFuncCatalogService {

    @Override
    public void createInfo(MenuFuncCatalog menuFuncCatalog) {
        catalogRepository.insertSelective(menuFuncCatalog);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchCreateInfo(List<MenuFuncCatalog> menuFuncCatalogList) {
        // The whole list is inserted in one batch within one transaction.
        catalogRepository.batchInsertSelective(menuFuncCatalogList);
    }

    @Override
    public void updateInfo(MenuFuncCatalog menuFuncCatalog) {
        // A selective update writes only the non-null fields.
        catalogRepository.updateByPrimaryKeySelective(menuFuncCatalog);
    }
}
