/*
 * Stores AppLine rows through inherited CRUD and adds one partial update for visibility.
 */
package org.zenvarel.component.infra.repository.impl;

import org.zenvarel.component.domain.entity.AppLine;
import org.zenvarel.component.domain.repository.AppLineRepository;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.stereotype.Component;

@Component
public class AppLineRepositoryImpl extends BaseRepositoryImpl<AppLine> implements AppLineRepository {

    @Override
    public void visible(AppLine appLine) {
        // Writes only the visibleFlag column of the row keyed by appLine, leaving every other
        // column untouched.
        updateOptional(appLine, "visibleFlag");
    }
}
