package io.choerodon.core.exception;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * Stand-in for the platform's exception handler: a {@link CommonException} is answered with
 * HTTP 400 and {"failed":true,"code":...,"message":...}.
 */
@RestControllerAdvice
public class CommonExceptionHandler {

    @ExceptionHandler(CommonException.class)
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    public Map<String, Object> handle(CommonException e) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("failed", true);
        body.put("code", e.getCode());
        body.put("message", e.getMessage());
        return body;
    }
}
