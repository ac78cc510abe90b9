/*
 * A Spring-managed AppCategory repository whose every operation is inherited from the hzero
 * BaseRepositoryImpl; it adds no queries of its own.
 */
package org.zenvarel.component.infra.repository.impl;

import org.zenvarel.component.domain.entity.AppCategory;
import org.zenvarel.component.domain.repository.AppCategoryRepository;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;

@Component
public class AppCategoryRepositoryImpl extends BaseRepositoryImpl<AppCategory> implements AppCategoryRepository {
}
