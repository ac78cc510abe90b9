/*
 * Spring configuration that, as it is constructed, adds eleven Swagger tags to the context's
 * Springfox Docket, each pairing a public name constant with a Chinese display description.
 */
package org.zenvarel.component.config;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.service.Tag;
import springfox.documentation.spring.web.plugins.Docket;

@Configuration
public class HsopCompAppSwaggerTag {
    /**
     * Each constant is the exact tag name written into the generated API docs, so any other use of
     * a tag must match this string for its description to apply.
     */
    public static final String COMPONENT_TEMPLATE = "component-template";
    public static final String COMPONENT_CONFIG = "component-config-site";
    public static final String COMPONENT_RENDER = "component-render";
    public static final String APP_CATEGORY = "app-category";
    public static final String COMP_DOCUMENT = "component-document";
    public static final String PROJECT = "project";
    public static final String COMP_MEMBER = "component-member";
    public static final String APP_MEMBER = "app-member";
    public static final String PRODUCT_MEMBER = "product-member";
    public static final String PRODUCT_CONFIG = "product-config-site";
    public static final String USER_FAVORITE = "User Favorite";

    /**
     * Spring injects the existing Docket bean, so the tags land on that shared instance, and
     * startup fails if no Docket bean exists.
     */
    @Autowired
    public HsopCompAppSwaggerTag(Docket docket) {
        // Each name constant gets exactly one Tag here, and the call order need not follow the
        // field order above.
        docket.tags(
                new Tag(COMPONENT_TEMPLATE, "组件模板"),
                new Tag(COMPONENT_RENDER, "组件渲染"),
                new Tag(APP_CATEGORY, "应用分类"),
                new Tag(COMPONENT_CONFIG, "组件选配"),
                new Tag(COMP_DOCUMENT, "组件文档"),
                new Tag(PROJECT, "项目"),
                new Tag(PRODUCT_CONFIG, "产品选配"),
                new Tag(USER_FAVORITE, "我的收藏"),
                new Tag(COMP_MEMBER, "组件成员"),
                new Tag(APP_MEMBER, "服务成员"),
                new Tag(PRODUCT_MEMBER, "产品成员")
        );
    }

}
