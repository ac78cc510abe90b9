/*
 * Spring-managed header repository. Its generic methods come from BaseRepositoryImpl, and the
 * fuzzy list query is passed straight to CompTempHeaderMapper.
 */
package org.zenvarel.boot.infra.repository.impl;

import java.util.List;

import org.zenvarel.boot.domain.entity.CompTempHeader;
import org.zenvarel.boot.domain.repository.CompTempHeaderRepository;
import org.zenvarel.boot.infra.mapper.CompTempHeaderMapper;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CompTempHeaderRepositoryImpl extends BaseRepositoryImpl<CompTempHeader> implements CompTempHeaderRepository {

    @Autowired
    private CompTempHeaderMapper compTempHeaderMapper;

    @Override
    public List<CompTempHeader> selectLikeCodeAndName(CompTempHeader compTempHeader) {
        return compTempHeaderMapper.selectLikeCodeAndName(compTempHeader);
    }

    @Override
    public CompTempHeader selectByCode(String templateCode) {
        // A builder probe with only templateCode set filters on that one column. The null check
        // keeps a probe with no field set, which would apply no condition, from reaching
        // selectOne. Two headers with the same code make selectOne fail.
        return templateCode == null ? null : selectOne(CompTempHeader.builder().templateCode(templateCode).build());
    }
}
