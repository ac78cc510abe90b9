/*
 * A Spring-managed repository for ProductCategory rows that adds nothing to the CRUD inherited
 * from BaseRepositoryImpl.
 */
package org.zenvarel.component.infra.repository.impl;

import org.zenvarel.component.domain.entity.ProductCategory;
import org.zenvarel.component.domain.repository.ProductCategoryRepository;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;

@Component
public class ProductCategoryRepositoryImpl extends BaseRepositoryImpl<ProductCategory> implements ProductCategoryRepository {
}
