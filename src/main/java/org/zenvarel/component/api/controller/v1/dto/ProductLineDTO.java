/*
 * Product version extended with the product name, category code, operation flag, tenant and
 * dependencies, and used as a query probe.
 */
package org.zenvarel.component.api.controller.v1.dto;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.zenvarel.component.domain.entity.ProductDepend;
import org.zenvarel.component.domain.entity.ProductLine;

/**
 * 产品版本及其产品名称、分类、关联; 作查询条件时按名称(模糊)、分类编码、操作标识过滤
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ProductLineDTO extends ProductLine {

    private String name;
    private String categoryCode;
    private String opFlag;
    private Long tenantId;
    private List<ProductDepend> dependList;
    /**
     * 主键的明文副本, 主键加密时仍可读
     */
    private Long notEncryptId;

    /**
     * Copies whatever id holds at the moment of the call, so call it only after id has been
     * loaded.
     */
    public void initNotEncryptId() {
        notEncryptId = getId();
    }
}
