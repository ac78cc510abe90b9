/*
 * Favorite record extended with the favorited item's name and version, for display.
 */
package org.zenvarel.component.api.controller.v1.dto;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.zenvarel.component.domain.entity.UserFavorite;

/**
 * 收藏及所收藏版本的名称、版本号; 列表按favTypeCode过滤
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UserFavoriteDTO extends UserFavorite {

    private String sourceName;
    private String version;
}
