/*
 * A Spring-managed repository for ConfigSelf with only the CRUD inherited from BaseRepositoryImpl
 * and no custom queries.
 */
package org.zenvarel.component.infra.repository.impl;

import org.zenvarel.component.domain.entity.ConfigSelf;
import org.zenvarel.component.domain.repository.ConfigSelfRepository;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;

@Component
public class ConfigSelfRepositoryImpl extends BaseRepositoryImpl<ConfigSelf> implements ConfigSelfRepository {
}
