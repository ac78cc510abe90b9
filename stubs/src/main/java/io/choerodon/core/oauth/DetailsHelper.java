package io.choerodon.core.oauth;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Stand-in for the platform's sign-in: the current user of a request is read from the headers
 * X-User-Id (default 1).
 */
public final class DetailsHelper {

    private DetailsHelper() {
    }

    public static Long getUserId() {
        return Long.valueOf(header("X-User-Id", "1"));
    }

    private static String header(String name, String defaultValue) {
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        HttpServletRequest request = attributes == null ? null : attributes.getRequest();
        String value = request == null ? null : request.getHeader(name);
        return value == null || value.isEmpty() ? defaultValue : value;
    }
}
