/*
 * Product category extended with a list of product versions; equality also compares the category's
 * own fields.
 */
package org.zenvarel.component.api.controller.v1.dto;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.zenvarel.component.domain.entity.ProductCategory;

/**
 * 文档中心导航栏的产品分类, 及其各产品最新的可见已发布版本
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CategoryDTO extends ProductCategory {

    private List<ProductLineDTO> productList;
}
