package org.zenvarel.boot.domain.repository;

import java.util.List;

import org.zenvarel.boot.domain.entity.CompTempHeader;
import org.hzero.mybatis.base.BaseRepository;

/**
 * Persists template headers: generic CRUD from BaseRepository, a fuzzy list query and a lookup by
 * templateCode that returns null for a null code.
 */
public interface CompTempHeaderRepository extends BaseRepository<CompTempHeader> {

    /**
     * 编码、名称模糊匹配, 启用标识精确匹配
     */
    List<CompTempHeader> selectLikeCodeAndName(CompTempHeader compTempHeader);

    CompTempHeader selectByCode(String templateCode);
}
