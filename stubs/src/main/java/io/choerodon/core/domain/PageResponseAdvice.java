package io.choerodon.core.domain;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.core.MethodParameter;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

/**
 * Stand-in for the platform's page serialization: a {@link Page} body, also one a handler declares
 * as a plain list, is answered as {content, number, size, totalElements, totalPages}.
 */
@RestControllerAdvice
public class PageResponseAdvice implements ResponseBodyAdvice<Object> {

    @Override
    public boolean supports(MethodParameter returnType, Class<? extends HttpMessageConverter<?>> converterType) {
        return true;
    }

    @Override
    public Object beforeBodyWrite(Object body, MethodParameter returnType, MediaType selectedContentType,
                                  Class<? extends HttpMessageConverter<?>> selectedConverterType,
                                  ServerHttpRequest request, ServerHttpResponse response) {
        if (!(body instanceof Page)) {
            return body;
        }
        Page<?> page = (Page<?>) body;
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("content", page.getContent());
        json.put("number", page.getNumber());
        json.put("size", page.getSize());
        json.put("totalElements", page.getTotalElements());
        json.put("totalPages", page.getTotalPages());
        return json;
    }
}
