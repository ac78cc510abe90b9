/*
 * A Spring-managed repository for ConfigCartHeader rows that adds nothing to the CRUD inherited
 * from BaseRepositoryImpl.
 */
package org.zenvarel.component.infra.repository.impl;

import org.zenvarel.component.domain.entity.ConfigCartHeader;
import org.zenvarel.component.domain.repository.ConfigCartHeaderRepository;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;

@Component
public class ConfigCartHeaderRepositoryImpl extends BaseRepositoryImpl<ConfigCartHeader> implements ConfigCartHeaderRepository {
}
