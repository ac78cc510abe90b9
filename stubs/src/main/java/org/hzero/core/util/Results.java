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
}
