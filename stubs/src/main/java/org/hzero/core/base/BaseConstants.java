package org.hzero.core.base;

/**
 * Stand-in for the platform's shared constants.
 */
public final class BaseConstants {

    public static final Long DEFAULT_TENANT_ID = 0L;

    public static final String FIELD_BODY = "body";

    private BaseConstants() {
    }
}
