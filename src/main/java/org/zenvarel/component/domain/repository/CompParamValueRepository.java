/*
 * Reads and writes the parameter values of one owner, given as a CompParamValue whose componentId
 * or configId is set. selectValueMap returns parameter id to value, selectParamWithValue pairs a
 * template's parameters with those values, and replaceValues swaps the owner's whole set for a new
 * list.
 */
package org.zenvarel.component.domain.repository;

import java.util.List;
import java.util.Map;

import org.zenvarel.boot.domain.entity.BaseParamValue;
import org.zenvarel.boot.domain.entity.CompTempParam;
import org.zenvarel.component.domain.entity.CompParamValue;
import org.hzero.mybatis.base.BaseRepository;

public interface CompParamValueRepository extends BaseRepository<CompParamValue> {

    /**
     * 组件或选配(owner的componentId或configId)的取值: 参数ID到值
     */
    Map<Long, String> selectValueMap(CompParamValue owner);

    /**
     * 模板的参数, 各带owner的取值(paramValue)
     */
    List<CompTempParam> selectParamWithValue(String templateCode, CompParamValue owner);

    /**
     * 以给出的取值替换owner原有的取值
     */
    void replaceValues(CompParamValue owner, List<BaseParamValue> values);
}
