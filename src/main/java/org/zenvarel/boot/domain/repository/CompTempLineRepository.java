package org.zenvarel.boot.domain.repository;

import org.zenvarel.boot.domain.entity.CompTempLine;
import org.hzero.mybatis.base.BaseRepository;

/**
 * Persists template lines: generic CRUD, plus deleting a line together with the parameters
 * attached to it.
 */
public interface CompTempLineRepository extends BaseRepository<CompTempLine> {

    /**
     * 删除模板行及其参数
     */
    void deleteWithParamById(CompTempLine compTempLine);
}
