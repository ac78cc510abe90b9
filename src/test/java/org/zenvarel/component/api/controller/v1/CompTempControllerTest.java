/*
 * Drives the organization-scoped template endpoints under /v1/4/component/template against data
 * created through the site-level template and category endpoints. The first test checks three
 * lookups: paging by code prefix, the service list narrowed by tempType and opFlag, and the
 * per-category list that follows a category's deployTemplateCode. The second adds a parameter to a
 * template line through the organization path, reads it back by line id and deletes it.
 */
package org.zenvarel.component.api.controller.v1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.DELETE;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.zenvarel.component.ApiTest;

class CompTempControllerTest extends ApiTest {

    private static final String ORG = "/v1/4/component/template";

    @Test
    void organizationFindsTemplatesByServiceAndCategory() throws Exception {
        // Only ot-app combines tempType app with opFlag publish; ot-off is an app template but
        // disabled, which is why the service list below holds ot-app alone.
        ok(POST, "/v1/component/template", "[{\"templateCode\":\"ot-page\",\"templateName\":\"Page\"},"
                + "{\"templateCode\":\"ot-app\",\"tempType\":\"app\",\"opFlag\":\"publish\"},"
                + "{\"templateCode\":\"ot-off\",\"tempType\":\"app\",\"enabledFlag\":false}]", null);
        Integer category = ok(POST, "/v1/component/comp-categories",
                "{\"categoryCode\":\"ot-cat\",\"categoryName\":\"Pages\",\"deployTemplateCode\":\"ot-page\"}", "$.compCategoryId");

        // The code prefix matches all three headers, the disabled ot-off included.
        assertEquals(3, (Integer) ok(GET, ORG + "?templateCode=ot-", null, "$.totalElements"));
        assertEquals(List.of("ot-app"), ok(GET, ORG + "/service", null, "$[*].templateCode"));
        assertEquals(List.of(), ok(GET, ORG + "/service?opFlag=other", null, "$"));
        // The category list resolves deployTemplateCode ot-page; adding tempType=app empties it
        // because ot-page was created without that type.
        assertEquals(List.of("ot-page"), ok(GET, ORG + "/" + category, null, "$[*].templateCode"));
        assertEquals(List.of(), ok(GET, ORG + "/" + category + "?tempType=app", null, "$"));
    }

    @Test
    void organizationMaintainsTemplateParameters() throws Exception {
        Integer header = ok(POST, "/v1/component/template", "[{\"templateCode\":\"ot-param\",\"lineList\":[{\"path\":\"x\"}]}]", "$[0].id");
        Integer line = ok(GET, "/v1/component/template/" + header, null, "$.lineList[0].id");
        // The line id comes from the header detail read just above, so the header must be saved
        // with its lineList first.
        Integer param = ok(POST, ORG + "/param", "[{\"lineId\":" + line + ",\"paramCode\":\"port\"}]", "$[0].id");
        assertEquals(List.of("port"), ok(GET, ORG + "/param/" + line, null, "$.content[*].paramCode"));
        ok(DELETE, ORG + "/param", "{\"id\":" + param + "}", null);
        assertEquals(List.of(), ok(GET, ORG + "/param/" + line, null, "$.content"));
    }
}
