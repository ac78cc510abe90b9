/*
 * Stores application versions and adds visible, which switches a version between hidden and shown.
 */
package org.zenvarel.component.domain.repository;

import org.zenvarel.component.domain.entity.AppLine;
import org.hzero.mybatis.base.BaseRepository;

public interface AppLineRepository extends BaseRepository<AppLine> {

    /**
     * 隐藏或可见
     */
    void visible(AppLine appLine);
}
