package org.hzero.boot.imported.infra.validator.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the platform's Excel import: one template a validator applies to, listed in
 * {@link ImportValidators}.
 */
@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface ImportValidator {

    String templateCode();
}
