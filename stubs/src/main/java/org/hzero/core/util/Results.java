package org.hzero.core.util;

import org.springframework.http.ResponseEntity;

/**
 * Stand-in for the platform's response builder.
 */
public final class Results {

    private Results() {
    }

    public static <T> ResponseEntity<T> success(T data) {
        return ResponseEntity.ok(data);
    }

    public static <T> ResponseEntity<T> success() {
        return ResponseEntity.ok().build();
    }

    /**
     * An answer of this HTTP status without a body.
     */
    public static <T> ResponseEntity<T> newResult(int status) {
        return ResponseEntity.status(status).build();
    }
}
