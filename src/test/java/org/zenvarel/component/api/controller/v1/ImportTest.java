/*
 * Runs the import endpoint for labels, component categories, templates, components and component
 * versions, and checks both the per-row error codes and what later reads return. The import helper
 * returns one error list per data row, empty for a row that was imported. Rows that refer to other
 * rows by name or code are resolved during import, so the referenced rows must be imported first.
 */
package org.zenvarel.component.api.controller.v1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.GET;

import java.util.Collections;
import java.util.List;

import com.jayway.jsonpath.JsonPath;
import org.junit.jupiter.api.Test;
import org.zenvarel.component.ApiTest;

/**
 * The import endpoint of the stand-in, with this program's validators and importers.
 */
class ImportTest extends ApiTest {

    @Test
    void validRowsAreImportedOnceAndBadRowsReported() throws Exception {
        // The first row is imported; the second has no labelName and gets one error.
        assertEquals(List.of(List.of(), List.of("error.hsop_componnet.label_name_not_empty")), importRows("LABEL_TEMPLATE",
                new String[]{"labelCode", "labelName", "enabledFlag", "defineType"},
                new String[]{"im-l", "Imported", "true", "CUSTOM"}, new String[]{"im-m", null, "true", "CUSTOM"}));
        // Only im-l was stored, so the failed row did not leave a partial label.
        assertEquals(List.of("im-l"), ok(GET, "/v1/component/labels/label-categories?defineType=CUSTOM&labelName=Imported", null, "$.content[*].labelCode"));

        // The parent is imported first so the child rows below can find it by name.
        importRows("COMPCATEGORY_TEMPLATE", new String[]{"categoryCode", "categoryName"}, new String[]{"im-p", "Im parent"});
        // im-c resolves "Im parent"; im-x names a parent that does not exist.
        assertEquals(List.of(List.of(), List.of("error.hsop_componnet.category_parent_name.not_exist")), importRows("COMPCATEGORY_TEMPLATE",
                new String[]{"categoryCode", "categoryName", "parentName"},
                new String[]{"im-c", "Im child", "Im parent"}, new String[]{"im-x", "Lost", "Nobody"}));
        assertEquals(List.of("Im parent"), ok(GET, "/v1/component/comp-categories?categoryName=Im child", null, "$.content[*].parentName"));

        // The row without templateName is reported and only im-t is stored.
        assertEquals(List.of(List.of(), List.of("error.hsop_componnet.template_name_not_empty")), importRows("TEMPLATE",
                new String[]{"templateCode", "templateName", "versionNumber"},
                new String[]{"im-t", "Im tpl", "1"}, new String[]{"im-u", null, "1"}));
        assertEquals(List.of("im-t"), ok(GET, "/v1/component/template?templateCode=im-", null, "$.content[*].templateCode"));

        // im-comp is placed in category im-c by code; im-free has no category.
        importRows("COMP-TEMPLATE", new String[]{"componentName", "categoryCode"}, new String[]{"im-comp", "im-c"}, new String[]{"im-free", null});
        // im-none was never imported as a component, so its version row fails.
        assertEquals(List.of(List.of(), List.of("error.hsop_componnet.component_version_not_exist")), importRows("COMP-VERSION",
                new String[]{"componentName", "templateCode", "componentVersion", "enabledFlag"},
                new String[]{"im-comp", "im-t", "1.0", "true"}, new String[]{"im-none", "im-t", "1.0", "true"}));
        // A version imported without templateCode, used for the null templateId check below.
        importRows("COMP-VERSION", new String[]{"componentName", "componentVersion"}, new String[]{"im-free", "1.0"});
        // The newest version row is im-free's, so its componentId is read here.
        Integer free = ok(GET, "/v1/0/component-export/version?size=1&sort=id,desc", null, "$.content[0].componentId");
        assertEquals(Collections.singletonList(null), ok(GET, "/v1/0/document/center/comp-version-list/login/" + free, null, "$.versions[*].templateId"));

        String components = call(GET, "/v1/0/component-export/comp?size=100", null).getResponse().getContentAsString();
        Integer category = ok(GET, "/v1/component/comp-categories?categoryName=Im child", null, "$.content[0].compCategoryId");
        // The export resolves im-comp's categoryCode im-c into the id of the category named "Im
        // child".
        assertEquals(List.of(category), JsonPath.read(components, "$.content[?(@.componentName=='im-comp')].categoryId"));
        assertEquals(List.of("im-c"), JsonPath.read(components, "$.content[?(@.componentName=='im-comp')].categoryCode"));
        // im-free was imported without a category and exports a null categoryId.
        assertEquals(Collections.singletonList(null), JsonPath.read(components, "$.content[?(@.componentName=='im-free')].categoryId"));
    }
}
