package org.hzero.export.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the platform's Excel export: a controller method whose returned rows, of this class,
 * are written as an .xlsx when the request has an export type (see {@code ExcelExportAspect}).
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcelExport {

    Class<?> value();
}
