/*
 * A Spring-managed ProductDepend repository whose every operation is inherited from
 * BaseRepositoryImpl.
 */
package org.zenvarel.component.infra.repository.impl;

import org.zenvarel.component.domain.entity.ProductDepend;
import org.zenvarel.component.domain.repository.ProductDependRepository;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;

@Component
public class ProductDependRepositoryImpl extends BaseRepositoryImpl<ProductDepend> implements ProductDependRepository {
}
