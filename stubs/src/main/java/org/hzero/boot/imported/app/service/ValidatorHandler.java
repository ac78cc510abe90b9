package org.hzero.boot.imported.app.service;

import org.hzero.boot.imported.domain.entity.ImportData;

/**
 * Stand-in for the platform's Excel import row validator: {@link #validate(String)} judges one row
 * (a JSON object string) and may add messages to the row's {@link #getContext() context}.
 */
public abstract class ValidatorHandler {

    private static final ThreadLocal<ImportData> CONTEXT = new ThreadLocal<>();

    public abstract boolean validate(String data);

    protected ImportData getContext() {
        return CONTEXT.get();
    }

    static boolean validate(ValidatorHandler handler, ImportData context) {
        CONTEXT.set(context);
        try {
            return handler.validate(context.getData());
        } finally {
            CONTEXT.remove();
        }
    }
}
