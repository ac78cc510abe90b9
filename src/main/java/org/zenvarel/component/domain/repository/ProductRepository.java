package org.zenvarel.component.domain.repository;

import java.util.List;

import org.zenvarel.component.api.controller.v1.dto.ProductLineDTO;
import org.zenvarel.component.domain.entity.ProductLine;
import org.hzero.mybatis.base.BaseRepository;

/**
 * 产品版本仓库
 */
public interface ProductRepository extends BaseRepository<ProductLine> {

    /**
     * 隐藏或可见
     */
    void visible(ProductLine productLine);

    /**
     * 某状态(未给时为已审批)的版本及其产品名称、分类编码、操作标识, 按名称(模糊)、分类编码、操作标识过滤
     */
    List<ProductLineDTO> selectDetailByCondition(ProductLineDTO productLineDTO);
}
