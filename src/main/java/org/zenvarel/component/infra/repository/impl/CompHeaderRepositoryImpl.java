/*
 * A Spring-managed repository for CompHeader with only the CRUD inherited from BaseRepositoryImpl
 * and no custom queries.
 */
package org.zenvarel.component.infra.repository.impl;

import org.zenvarel.component.domain.entity.CompHeader;
import org.zenvarel.component.domain.repository.CompHeaderRepository;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;

@Component
public class CompHeaderRepositoryImpl extends BaseRepositoryImpl<CompHeader> implements CompHeaderRepository {
}
