/*
 * Parameter repository that keeps each parameter's headerId in step with its line and finds a
 * template's parameters by header id or by code. A lookup by code goes through
 * CompTempHeaderRepository.selectByCode and then the header-id lookup, so both paths share the
 * same null handling.
 */
package org.zenvarel.boot.infra.repository.impl;

import java.util.Collections;
import java.util.List;

import io.choerodon.core.exception.CommonException;
import org.zenvarel.boot.domain.entity.CompTempHeader;
import org.zenvarel.boot.domain.entity.CompTempLine;
import org.zenvarel.boot.domain.entity.CompTempParam;
import org.zenvarel.boot.domain.repository.CompTempHeaderRepository;
import org.zenvarel.boot.domain.repository.CompTempParamRepository;
import org.zenvarel.boot.infra.mapper.CompTempLineMapper;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CompTempParamRepositoryImpl extends BaseRepositoryImpl<CompTempParam> implements CompTempParamRepository {

    @Autowired
    private CompTempLineMapper compTempLineMapper;

    @Autowired
    private CompTempHeaderRepository compTempHeaderRepository;

    @Override
    public List<CompTempParam> batchInsertSelectiveAutoHeaderId(List<CompTempParam> list, Long lineId) {
        // The line is read before any parameter is changed, so an unknown lineId fails with
        // error.template.line_not_found and leaves the list untouched.
        CompTempLine line = compTempLineMapper.selectByPrimaryKey(lineId);
        if (line == null) {
            throw new CommonException("error.template.line_not_found", lineId);
        }
        // Changes the caller's objects in place and overwrites any lineId or headerId they already
        // hold.
        list.forEach(param -> {
            param.setLineId(lineId);
            param.setHeaderId(line.getHeaderId());
        });
        return batchInsertSelective(list);
    }

    @Override
    public List<CompTempParam> selectParamByTempHeaderId(Long tempHeaderId) {
        // A null id returns an immutable empty list instead of running a probe with no condition.
        return tempHeaderId == null ? Collections.emptyList() : select(CompTempParam.builder().headerId(tempHeaderId).build());
    }

    @Override
    public List<CompTempParam> selectParamByTemplateCode(String templateCode) {
        CompTempHeader header = compTempHeaderRepository.selectByCode(templateCode);
        // A null code and an unknown code both end here as an empty list, because selectByCode
        // returns null for a null code.
        return header == null ? Collections.emptyList() : selectParamByTempHeaderId(header.getId());
    }
}
