/*
 * Product header extended with a favorite count, used to rank popular products.
 */
package org.zenvarel.component.api.controller.v1.dto;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.zenvarel.component.domain.entity.ProductHeader;

/**
 * 热门产品: 产品头及收藏它的用户数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class HotProductHeaderDTO extends ProductHeader {

    private Long favoriteCount;
}
