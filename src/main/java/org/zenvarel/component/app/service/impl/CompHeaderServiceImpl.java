/*
 * Reports whether the current request's user is a tenant administrator by delegating to
 * DetailsHelper.
 */
package org.zenvarel.component.app.service.impl;

import io.choerodon.core.oauth.DetailsHelper;
import org.zenvarel.component.app.service.CompHeaderService;
import org.springframework.stereotype.Service;

@Service
public class CompHeaderServiceImpl implements CompHeaderService {

    @Override
    public boolean checkIsTenantAdmin() {
        return DetailsHelper.isTenantAdmin();
    }
}
