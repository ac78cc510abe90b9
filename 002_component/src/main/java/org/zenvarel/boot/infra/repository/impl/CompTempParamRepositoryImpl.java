package org.zenvarel.boot.infra.repository.impl;

import java.util.List;

import io.choerodon.core.exception.CommonException;
import org.zenvarel.boot.domain.entity.CompTempLine;
import org.zenvarel.boot.domain.entity.CompTempParam;
import org.zenvarel.boot.domain.repository.CompTempParamRepository;
import org.zenvarel.boot.infra.mapper.CompTempLineMapper;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CompTempParamRepositoryImpl extends BaseRepositoryImpl<CompTempParam> implements CompTempParamRepository {

    @Autowired
    private CompTempLineMapper compTempLineMapper;

    @Override
    public List<CompTempParam> batchInsertSelectiveAutoHeaderId(List<CompTempParam> list, Long lineId) {
        CompTempLine line = compTempLineMapper.selectByPrimaryKey(lineId);
        if (line == null) {
            throw new CommonException("error.template.line_not_found", lineId);
        }
        list.forEach(param -> {
            param.setLineId(lineId);
            param.setHeaderId(line.getHeaderId());
        });
        return batchInsertSelective(list);
    }
}
