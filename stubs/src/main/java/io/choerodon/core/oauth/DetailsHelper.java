package io.choerodon.core.oauth;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Stand-in for the platform's sign-in: the current user of a request is read from the headers
 * X-User-Id (default 1), its tenant from X-Tenant-Id (default 0), and whether it administers that
 * tenant from X-Tenant-Admin (true/false, default false).
 */
public final class DetailsHelper {

    private DetailsHelper() {
    }

    public static Long getUserId() {
        return Long.valueOf(header("X-User-Id", "1"));
    }

    public static Long getTenantId() {
        return Long.valueOf(header("X-Tenant-Id", "0"));
    }

    public static boolean isTenantAdmin() {
        return Boolean.parseBoolean(header("X-Tenant-Admin", "false"));
    }

    private static String header(String name, String defaultValue) {
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        HttpServletRequest request = attributes == null ? null : attributes.getRequest();
        String value = request == null ? null : request.getHeader(name);
        return value == null || value.isEmpty() ? defaultValue : value;
    }
}
