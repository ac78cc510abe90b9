package io.choerodon.core.exception;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Stand-in for the platform's business exception: an error code, its message the code and its arguments, answered as
 * HTTP 400 by {@link CommonExceptionHandler}.
 */
public class CommonException extends RuntimeException {

    private final String code;

    public CommonException(String code, Object... parameters) {
        super(code + Arrays.stream(parameters).map(p -> " " + p).collect(Collectors.joining()));
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
