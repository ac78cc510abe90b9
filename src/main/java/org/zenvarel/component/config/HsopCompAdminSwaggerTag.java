/*
 * Registers Swagger documentation tags on the application's shared Springfox Docket. The string
 * constants serve as tag names, and the constructor pairs them with Chinese display descriptions
 * and adds them to the Docket in one call. Spring runs that constructor when it builds this
 * configuration bean. The constants are public, so endpoint annotations can refer to the same
 * names instead of repeating the literals.
 */
package org.zenvarel.component.config;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.service.Tag;
import springfox.documentation.spring.web.plugins.Docket;

@Configuration
public class HsopCompAdminSwaggerTag  {
    /**
     * Swagger matches tags by exact string, so the value, not the constant's name, is the tag, and
     * case and spaces count: "label-Site" and "label-site" would be two different tags.
     */
    public static final String COMP_CATEGORY="comp-category";
    public static final String APP_CATEGORY="app-category";
    public static final String APP_CATEGORY_SITE="app-category-site";
    public static final String LABEL_CATEGORY="label-category";
    public static final String LABEL="Label";
    public static final String LABEL_SITE="label-Site";
    public static final String LABEL_SITE_PUBLIC="label-Site Public";
    public static final String COMP_CATEGORY_SITE="Comp Category(Site Level)";
    public static final String COMPONENT_SITE="component-site";
    public static final String COMPONENT_ORGANIZATION="component-organization";
    public static final String COMPONENT_TEMPLATE = "component-template";
    public static final String COMPONENT_TEMPLATE_SITE = "component-template-site";
    public static final String COMPONENT_TEMPLATE_LINE_SITE = "component-template-line-site";
    public static final String COMP_DOCUMENT_TEMPLATE_SITE = "component-document-template-site";
    public static final String COMP_DOCUMENT = "component-document-site";
    public static final String COMP_DOCUMENT_FINAL = "component-document-final";
    public static final String DOCUMENT_CENTER_SITE = "document-center-site";
    public static final String DOCUMENT_CENTER_SITE_PUBLIC = "Document Center Site Public";
    public static final String DOCUMENT_CENTER = "document-center";
    public static final String DOCUMENT_CATALOG = "document-catalog";

    /**
     * These product names use spaced title case rather than the kebab-case above, and the literal
     * text is what shows up as the tag name.
     */
    public static final String PRODUCT_CATEGORY = "Product Category";
    public static final String PRODUCT_CATEGORY_SITE = "Product Category Site";
    public static final String PRODUCT = "Product";
    public static final String PRODUCT_HEADER = "Product Header";
    public static final String MENU_FUNCTION = "Product Menu";

    /**
     * The Docket comes in through constructor injection, so a Docket bean must exist in the
     * context or this configuration fails to start. The tags are added to that same shared
     * instance.
     */
    @Autowired
    public HsopCompAdminSwaggerTag(Docket docket){
        // Defining a constant alone gives its tag no description entry; it also has to be listed
        // in this call, with its Chinese label as the second argument.
        docket.tags(
                new Tag(COMP_CATEGORY, "组件分类"),
                new Tag(APP_CATEGORY, "应用分类"),
                new Tag(APP_CATEGORY_SITE, "应用分类(平台级)"),
                new Tag(LABEL_CATEGORY, "标签分类"),
                new Tag(LABEL, "标签"),
                new Tag(LABEL_SITE, "标签(平台级)"),
                new Tag(LABEL_SITE_PUBLIC, "标签公开接口(平台级)"),
                new Tag(COMP_CATEGORY_SITE, "组件分类(平台级)"),
                new Tag(COMPONENT_SITE, "组件管理(平台级)"),
                new Tag(COMPONENT_ORGANIZATION, "组件审核"),
                new Tag(COMPONENT_TEMPLATE, "组件模板"),
                new Tag(COMPONENT_TEMPLATE_SITE, "组件模板(平台级)"),
                new Tag(COMP_DOCUMENT_TEMPLATE_SITE, "组件文档模板(平台级)"),
                new Tag(COMP_DOCUMENT, "组件文档(平台级)"),
                new Tag(COMP_DOCUMENT_FINAL, "文档最终版"),
                new Tag(PRODUCT_CATEGORY, "产品分类"),
                new Tag(PRODUCT_CATEGORY_SITE, "产品分类(平台级)"),
                new Tag(PRODUCT_HEADER, "产品头信息"),
                new Tag(PRODUCT, "产品版本信息"),
                new Tag(DOCUMENT_CENTER_SITE, "文档中心(平台级)"),
                new Tag(DOCUMENT_CENTER_SITE_PUBLIC, "文档中心公开接口(平台级)"),
                new Tag(DOCUMENT_CENTER, "文档中心"),
                new Tag(DOCUMENT_CATALOG, "文档目录"),
                new Tag(MENU_FUNCTION,"产品菜单")
        );
    }
}
