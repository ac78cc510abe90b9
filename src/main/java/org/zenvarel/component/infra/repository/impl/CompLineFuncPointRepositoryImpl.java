/*
 * A Spring-managed repository for CompLineFuncPoint rows that adds nothing to the CRUD inherited
 * from BaseRepositoryImpl.
 */
package org.zenvarel.component.infra.repository.impl;

import org.zenvarel.component.domain.entity.CompLineFuncPoint;
import org.zenvarel.component.domain.repository.CompLineFuncPointRepository;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;

@Component
public class CompLineFuncPointRepositoryImpl extends BaseRepositoryImpl<CompLineFuncPoint> implements CompLineFuncPointRepository {
}
