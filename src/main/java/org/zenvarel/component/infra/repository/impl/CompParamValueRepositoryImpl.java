/*
 * Keeps the parameter values owned by a component or a configuration, keyed by parameter id.
 * selectValueMap reads an owner's stored values into a map. selectParamWithValue lays that map
 * over a template's parameter list, and replaceValues swaps an owner's whole set for a new one.
 */
package org.zenvarel.component.infra.repository.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zenvarel.boot.domain.entity.BaseParamValue;
import org.zenvarel.boot.domain.entity.CompTempParam;
import org.zenvarel.boot.domain.repository.CompTempParamRepository;
import org.zenvarel.component.domain.entity.CompParamValue;
import org.zenvarel.component.domain.repository.CompParamValueRepository;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CompParamValueRepositoryImpl extends BaseRepositoryImpl<CompParamValue> implements CompParamValueRepository {

    @Autowired
    private CompTempParamRepository compTempParamRepository;

    @Override
    public Map<Long, String> selectValueMap(CompParamValue owner) {
        Map<Long, String> values = new HashMap<>();
        // With neither componentId nor configId set, the query is skipped and the map stays empty.
        // If several rows share a paramId, the last one read wins.
        if (owner.getComponentId() != null || owner.getConfigId() != null) {
            select(owner).forEach(value -> values.put(value.getParamId(), value.getParamValue()));
        }
        return values;
    }

    @Override
    public List<CompTempParam> selectParamWithValue(String templateCode, CompParamValue owner) {
        Map<Long, String> values = selectValueMap(owner);
        List<CompTempParam> params = compTempParamRepository.selectParamByTemplateCode(templateCode);
        for (CompTempParam param : params) {
            BaseParamValue value = new BaseParamValue();
            value.setParamId(param.getId());
            // A parameter with no stored value still gets a BaseParamValue, with a null
            // paramValue, so every returned parameter carries a value object.
            value.setParamValue(values.get(param.getId()));
            param.setParamValue(value);
        }
        return params;
    }

    @Override
    public void replaceValues(CompParamValue owner, List<BaseParamValue> values) {
        if (owner.getComponentId() != null || owner.getConfigId() != null) {
            // Deletes the owner's existing rows first, so the inserts below replace the set rather
            // than add to it. With no owner id set, nothing is deleted and the new rows are
            // inserted with null owner ids.
            batchDeleteByPrimaryKey(select(owner));
        }
        for (BaseParamValue value : values) {
            CompParamValue row = new CompParamValue();
            row.setComponentId(owner.getComponentId());
            row.setConfigId(owner.getConfigId());
            row.setParamId(value.getParamId());
            row.setParamValue(value.getParamValue());
            // insertSelective leaves null fields out of the insert, so a null paramValue leaves
            // that column at its default.
            insertSelective(row);
        }
    }
}
