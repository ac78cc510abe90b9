/*
 * A Spring-managed repository for MenuFuncCatalog rows that adds nothing to the CRUD inherited
 * from BaseRepositoryImpl.
 */
package org.zenvarel.component.infra.repository.impl;

import org.zenvarel.component.domain.entity.MenuFuncCatalog;
import org.zenvarel.component.domain.repository.MenuFuncCatalogRepository;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;

@Component
public class MenuFuncCatalogRepositoryImpl extends BaseRepositoryImpl<MenuFuncCatalog> implements MenuFuncCatalogRepository {
}
