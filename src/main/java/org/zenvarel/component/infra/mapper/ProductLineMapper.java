/*
 * Adds to the generic product-version CRUD a detail search and a listing of the services and
 * plugins linked to one product version.
 */
package org.zenvarel.component.infra.mapper;

import java.util.List;

import org.zenvarel.component.api.controller.v1.dto.DependDTO;
import org.zenvarel.component.api.controller.v1.dto.ProductLineDTO;
import org.zenvarel.component.domain.entity.ProductLine;
import tk.mybatis.mapper.common.Mapper;

public interface ProductLineMapper extends Mapper<ProductLine> {

    List<ProductLineDTO> selectDetailByCondition(ProductLineDTO productLineDTO);

    /**
     * 产品版本关联的服务和插件, 含名称及版本号
     */
    List<DependDTO> selectProductRelate(Long productLineId);
}
