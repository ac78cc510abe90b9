/*
 * Runtime-retained method annotation, so reflection can read dataType and dataId from a method
 * while the program runs.
 */
package org.zenvarel.component.infra.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记接口所访问的数据: 数据类型及取数据ID的表达式
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface CapPermission {

    String dataType();

    String dataId();
}
