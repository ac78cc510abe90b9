/*
 * A Spring-managed repository for CompLine with only the CRUD inherited from BaseRepositoryImpl
 * and no custom queries.
 */
package org.zenvarel.component.infra.repository.impl;

import org.zenvarel.component.domain.entity.CompLine;
import org.zenvarel.component.domain.repository.CompLineRepository;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;

@Component
public class CompLineRepositoryImpl extends BaseRepositoryImpl<CompLine> implements CompLineRepository {
}
