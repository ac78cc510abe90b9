package org.hzero.core.redis;

import com.fasterxml.jackson.databind.ObjectMapper;
import org.springframework.http.converter.json.Jackson2ObjectMapperBuilder;

/**
 * Stand-in for the platform's Redis helper: only its shared JSON mapper, which ignores unknown
 * properties.
 */
public final class RedisHelper {

    private static final ObjectMapper OBJECT_MAPPER = Jackson2ObjectMapperBuilder.json()
            .failOnUnknownProperties(false)
            .build();

    private RedisHelper() {
    }

    public static ObjectMapper getObjectMapper() {
        return OBJECT_MAPPER;
    }
}
