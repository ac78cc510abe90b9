package org.hzero.core.base;

import java.util.Collection;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Validator;

import io.choerodon.core.exception.CommonException;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Stand-in for the platform's controller base: bean validation of request bodies, refused with
 * error code {@code error.validation} (HTTP 400).
 */
public abstract class BaseController {

    @Autowired
    private Validator validator;

    protected void validObject(Object object, Class<?>... groups) {
        if (object instanceof Collection) {
            validList((Collection<?>) object, groups);
            return;
        }
        Set<ConstraintViolation<Object>> violations = validator.validate(object, groups);
        if (!violations.isEmpty()) {
            throw new CommonException("error.validation", violations.stream()
                    .map(v -> v.getPropertyPath() + " " + v.getMessage()).sorted().collect(Collectors.joining("; ")));
        }
    }

    protected void validList(Collection<?> objects, Class<?>... groups) {
        objects.forEach(object -> validObject(object, groups));
    }
}
