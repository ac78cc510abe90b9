/*
 * Returns the id of the user on the current request, read from the Choerodon security details.
 */
package org.zenvarel.boot.infra.util;

import io.choerodon.core.oauth.DetailsHelper;

/**
 * 当前登录信息
 */
public final class SystemUtil {

    private SystemUtil() {
    }

    /**
     * 当前用户ID
     */
    public static Long getUserId() {
        return DetailsHelper.getUserId();
    }
}
