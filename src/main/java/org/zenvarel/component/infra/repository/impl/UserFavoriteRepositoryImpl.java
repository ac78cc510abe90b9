/*
 * Stamps every favorite in a batch insert with the calling user's id before the inherited batch
 * insert runs.
 */
package org.zenvarel.component.infra.repository.impl;

import java.util.List;

import org.zenvarel.boot.infra.util.SystemUtil;
import org.zenvarel.component.domain.entity.UserFavorite;
import org.zenvarel.component.domain.repository.UserFavoriteRepository;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;

@Component
public class UserFavoriteRepositoryImpl extends BaseRepositoryImpl<UserFavorite> implements UserFavoriteRepository {

    /**
     * 收藏归当前用户
     */
    @Override
    public List<UserFavorite> batchInsertSelective(List<UserFavorite> records) {
        // Any userId already on a record is overwritten, and the records of the given list are
        // changed in place.
        records.forEach(record -> record.setUserId(SystemUtil.getUserId()));
        return super.batchInsertSelective(records);
    }
}
