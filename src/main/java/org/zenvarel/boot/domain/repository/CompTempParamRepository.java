package org.zenvarel.boot.domain.repository;

import java.util.List;

import org.zenvarel.boot.domain.entity.CompTempParam;
import org.hzero.mybatis.base.BaseRepository;

/**
 * Stores parameters under a line, taking their header id from that line. Reads a template's
 * parameters by header id or by code, and returns an empty list for a null id or an unknown code.
 */
public interface CompTempParamRepository extends BaseRepository<CompTempParam> {

    /**
     * 参数挂到模板行lineId下, 模板头ID取自该行
     */
    List<CompTempParam> batchInsertSelectiveAutoHeaderId(List<CompTempParam> list, Long lineId);

    /**
     * 模板的全部参数(各行的)
     */
    List<CompTempParam> selectParamByTempHeaderId(Long tempHeaderId);

    /**
     * 按模板编码查模板的全部参数, 无此模板时为空
     */
    List<CompTempParam> selectParamByTemplateCode(String templateCode);
}
