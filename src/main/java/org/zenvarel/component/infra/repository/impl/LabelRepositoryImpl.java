/*
 * A Spring-managed Label repository whose every operation is inherited from BaseRepositoryImpl.
 */
package org.zenvarel.component.infra.repository.impl;

import org.zenvarel.component.domain.entity.Label;
import org.zenvarel.component.domain.repository.LabelRepository;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;

@Component
public class LabelRepositoryImpl extends BaseRepositoryImpl<Label> implements LabelRepository {
}
