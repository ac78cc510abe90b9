package io.choerodon.swagger.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Plain stand-in for the platform's gateway permission of an endpoint; no effect (the gateway is not rebuilt).
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Permission {

    io.choerodon.core.iam.ResourceLevel level() default io.choerodon.core.iam.ResourceLevel.SITE;

    boolean permissionLogin() default false;

    boolean permissionPublic() default false;

    boolean permissionWithin() default false;
}
