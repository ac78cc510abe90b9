package org.hzero.mybatis.helper;

/**
 * Plain stand-in for the platform's switch that encrypts sensitive columns of the next statement;
 * no effect (data encryption is not rebuilt).
 */
public final class DataSecurityHelper {

    private DataSecurityHelper() {
    }

    public static void open() {
        // columns are stored as sent
    }
}
