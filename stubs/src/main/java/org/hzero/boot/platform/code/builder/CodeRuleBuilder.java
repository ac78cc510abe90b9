package org.hzero.boot.platform.code.builder;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.stereotype.Component;

/**
 * Stand-in for the platform's code rule service: every call answers a new code, a number that
 * grows with the clock, so codes stay unique across restarts.
 */
@Component
public class CodeRuleBuilder {

    private final AtomicLong last = new AtomicLong();

    public String generateCode(String ruleCode, Map<String, String> variables) {
        return String.valueOf(last.updateAndGet(previous -> Math.max(previous + 1, System.currentTimeMillis())));
    }
}
