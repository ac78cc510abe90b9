package org.hzero.core.util;

import java.util.UUID;

/**
 * Stand-in for the platform's UUID helper.
 */
public final class UUIDUtils {

    private UUIDUtils() {
    }

    public static String generateUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
