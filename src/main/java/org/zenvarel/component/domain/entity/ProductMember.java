package org.zenvarel.component.domain.entity;

import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 产品成员
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Table(name = "hsmgt_product_member")
public class ProductMember extends BaseMember {
}
