package io.choerodon.mybatis.pagehelper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.choerodon.mybatis.pagehelper.domain.Sort;

/**
 * Stand-in for the platform's default sort of a {@code PageRequest} parameter, used when the
 * request names no {@code sort}; applied by {@code PageRequestArgumentResolver}.
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface SortDefault {

    String[] value() default {};

    Sort.Direction direction() default Sort.Direction.ASC;
}
