package org.hzero.boot.platform.lov.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Plain stand-in for the platform's value-set translation of a response; no effect (value sets are not rebuilt).
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ProcessLovValue {

    String[] targetField() default {};
}
