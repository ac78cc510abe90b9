/*
 * A repository for ProductLine rows, not product headers. It adds a visibility-only update and a
 * detail query delegated to ProductLineMapper.
 */
package org.zenvarel.component.infra.repository.impl;

import java.util.List;

import org.zenvarel.component.api.controller.v1.dto.ProductLineDTO;
import org.zenvarel.component.domain.entity.ProductLine;
import org.zenvarel.component.domain.repository.ProductRepository;
import org.zenvarel.component.infra.mapper.ProductLineMapper;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProductRepositoryImpl extends BaseRepositoryImpl<ProductLine> implements ProductRepository {

    @Autowired
    private ProductLineMapper productLineMapper;

    @Override
    public void visible(ProductLine productLine) {
        // Updates only the visibleFlag column of the row keyed by productLine.
        updateOptional(productLine, "visibleFlag");
    }

    @Override
    public List<ProductLineDTO> selectDetailByCondition(ProductLineDTO productLineDTO) {
        // The filtering and the detail columns are decided wholly by the mapper statement.
        return productLineMapper.selectDetailByCondition(productLineDTO);
    }
}
