/*
 * Maps a product category to hsmgt_product_category, with a code, a name and an ordering number.
 * Equality ignores the inherited audit fields.
 */
package org.zenvarel.component.domain.entity;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;

import io.choerodon.mybatis.domain.AuditDomain;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 产品分类
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Table(name = "hsmgt_product_category")
public class ProductCategory extends AuditDomain {

    @Id
    @GeneratedValue(generator = "JDBC")
    private Long id;
    /**
     * Code and name must both be non-blank when the entity is validated.
     */
    @NotBlank
    private String categoryCode;
    @NotBlank
    private String categoryName;
    private Long orderSeq;
}
