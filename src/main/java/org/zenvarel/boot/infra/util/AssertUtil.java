/*
 * Throws CommonException with error.not_null when an object is null or one of its bean properties
 * is null.
 */
package org.zenvarel.boot.infra.util;

import io.choerodon.core.exception.CommonException;
import org.springframework.beans.BeanWrapperImpl;

/**
 * 断言工具
 */
public final class AssertUtil {

    private AssertUtil() {
    }

    /**
     * 对象的该字段不能为空, 否则报错
     */
    public static void notNullEx(Object object, String field) {
        // field is read as a bean property through its getter, so it must name a readable
        // property.
        if (object == null || new BeanWrapperImpl(object).getPropertyValue(field) == null) {
            throw new CommonException("error.not_null", field);
        }
    }
}
