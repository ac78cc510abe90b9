package io.choerodon.mybatis.pagehelper;

import java.util.List;

import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Stand-in for the platform's page request binding: query {@code page} (0-based), {@code size}
 * (default 10) and {@code sort=field,asc|desc} (repeatable), else the parameter's {@link SortDefault}.
 */
@Configuration
public class PageRequestArgumentResolver implements HandlerMethodArgumentResolver, WebMvcConfigurer {

    @Override
    public void addArgumentResolvers(List<HandlerMethodArgumentResolver> resolvers) {
        resolvers.add(this);
    }

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        return PageRequest.class.equals(parameter.getParameterType());
    }

    @Override
    public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
                                  NativeWebRequest webRequest, WebDataBinderFactory binderFactory) {
        String page = webRequest.getParameter("page");
        String size = webRequest.getParameter("size");
        String[] sorts = webRequest.getParameterValues("sort");
        Sort sort = new Sort();
        if (sorts != null) {
            for (String s : sorts) {
                String[] parts = s.split(",");
                boolean desc = parts.length > 1 && "desc".equalsIgnoreCase(parts[1].trim());
                sort.and(parts[0].trim(), desc ? Sort.Direction.DESC : Sort.Direction.ASC);
            }
        } else if (parameter.hasParameterAnnotation(SortDefault.class)) {
            SortDefault sortDefault = parameter.getParameterAnnotation(SortDefault.class);
            for (String field : sortDefault.value()) {
                sort.and(field, sortDefault.direction());
            }
        }
        return new PageRequest(page == null ? 0 : Integer.parseInt(page), size == null ? 10 : Integer.parseInt(size), sort);
    }
}
