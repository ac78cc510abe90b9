/*
 * Stores user favorites through the generic BaseRepository operations only.
 */
package org.zenvarel.component.domain.repository;

import org.zenvarel.component.domain.entity.UserFavorite;
import org.hzero.mybatis.base.BaseRepository;

public interface UserFavoriteRepository extends BaseRepository<UserFavorite> {
}
