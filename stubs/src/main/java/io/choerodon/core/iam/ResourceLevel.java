package io.choerodon.core.iam;

/**
 * Stand-in for the platform's resource levels named in {@code @Permission}; no effect here.
 */
public enum ResourceLevel {
    SITE, ORGANIZATION
}
