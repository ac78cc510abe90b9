package org.hzero.mybatis.helper;

/**
 * Plain stand-in for the platform's security token check of a request body; no effect (key
 * encryption and its tokens are not rebuilt).
 */
public final class SecurityTokenHelper {

    private SecurityTokenHelper() {
    }

    public static void validToken(Object object) {
        // no tokens are issued, so there is nothing to check
    }

    public static void validToken(Object object, boolean checkInnerObject) {
        // no tokens are issued, so there is nothing to check
    }
}
