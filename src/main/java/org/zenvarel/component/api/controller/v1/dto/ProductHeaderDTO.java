/*
 * Product header with its category name and versions. productLineId, version and status describe a
 * single version when a list has one row per version.
 */
package org.zenvarel.component.api.controller.v1.dto;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.zenvarel.component.domain.entity.ProductHeader;

/**
 * 产品头及其版本; 审批等列表一行一个版本(productLineId, version, status), 作查询条件时按名称(模糊)、状态过滤
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ProductHeaderDTO extends ProductHeader {

    private String categoryName;
    private Long productLineId;
    private String version;
    private String status;
    private List<ProductLineDTO> productList;
}
