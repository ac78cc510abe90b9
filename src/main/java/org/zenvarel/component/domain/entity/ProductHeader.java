package org.zenvarel.component.domain.entity;

import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 产品头, 版本见ProductLine; 分类为产品分类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Table(name = "hsmgt_product_header")
public class ProductHeader extends BaseHeader {

    /**
     * logo在文件存储中的地址
     */
    private String logoUrl;
    /**
     * 操作标识, 产品选配时按它查询
     */
    private String opFlag;
}
