/*
 * Line repository that removes a line's parameters through CompTempParamMapper and then deletes
 * the line by primary key.
 */
package org.zenvarel.boot.infra.repository.impl;

import org.zenvarel.boot.domain.entity.CompTempLine;
import org.zenvarel.boot.domain.entity.CompTempParam;
import org.zenvarel.boot.domain.repository.CompTempLineRepository;
import org.zenvarel.boot.infra.mapper.CompTempParamMapper;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CompTempLineRepositoryImpl extends BaseRepositoryImpl<CompTempLine> implements CompTempLineRepository {

    @Autowired
    private CompTempParamMapper compTempParamMapper;

    @Override
    public void deleteWithParamById(CompTempLine compTempLine) {
        // Parameters are deleted first so none is left pointing at a deleted line. This probe
        // filters only on lineId, so the line's id must be set.
        compTempParamMapper.delete(CompTempParam.builder().lineId(compTempLine.getId()).build());
        deleteByPrimaryKey(compTempLine.getId());
    }
}
