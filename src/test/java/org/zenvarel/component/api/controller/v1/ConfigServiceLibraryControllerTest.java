/*
 * Covers the per-user config service library: adding application lines, listing them by name,
 * reading the parameters of the template each line was built on, deleting entries, and checking a
 * selection for component conflicts. Entries are tied to the X-User-Id header, so a different user
 * sees an empty library. The conflict check flags application lines that depend on the same
 * component through different component lines.
 */
package org.zenvarel.component.api.controller.v1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.DELETE;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.zenvarel.component.ApiTest;

class ConfigServiceLibraryControllerTest extends ApiTest {

    private static final String LIBRARY = "/v1/0/config-service-library";

    /**
     * Creates an application header and one 1.0 line on template sl-tpl with the given raw
     * dependency JSON, and returns the line's id, which is what the library calls appLineId.
     */
    private Integer service(String name, String depend) throws Exception {
        Integer app = ok(POST, ApplicationHeaderControllerTest.HEADERS, "{\"name\":\"" + name + "\"}", "$.id");
        return ok(POST, ApplicationHeaderControllerTest.APPS, "{\"appHeaderId\":" + app + ",\"version\":\"1.0\",\"templateCode\":\"sl-tpl\","
                + "\"dependList\":[" + depend + "]}", "$.id");
    }

    @Test
    void servicesAreKeptParameterisedAndCheckedForConflicts() throws Exception {
        // The template gets one line with parameter port, so any application line built on sl-tpl
        // lists port in param-list.
        Integer template = ok(POST, "/v1/component/template", "[{\"templateCode\":\"sl-tpl\",\"lineList\":[{\"path\":\"x\"}]}]", "$[0].id");
        Integer templateLine = ok(GET, "/v1/component/template/" + template, null, "$.lineList[0].id");
        ok(POST, "/v1/component/template/param/" + templateLine, "[{\"paramCode\":\"port\"}]", null);
        headers.set("X-User-Id", "141");
        Integer orders = service("sl-orders", "{\"componentId\":9001,\"compLineId\":1}");
        Integer billing = service("sl-billing", "{\"componentId\":9001,\"compLineId\":2}");
        Integer stock = service("sl-stock", "{\"componentId\":9002,\"compLineId\":3}");

        refused(POST, LIBRARY, "[{}]", "error.validation");
        ok(POST, LIBRARY, "[{\"appLineId\":" + orders + "},{\"appLineId\":" + stock + "}]", null);
        // The name prefix matches both stored entries, listed stock first.
        assertEquals(List.of("sl-stock", "sl-orders"), ok(GET, LIBRARY + "?name=sl-", null, "$[*].name"));
        assertEquals(List.of("port"), ok(GET, LIBRARY + "/param-list?appId=" + orders, null, "$[*].paramCode"));
        Integer first = ok(GET, LIBRARY + "?name=sl-orders", null, "$[0].id");
        ok(DELETE, LIBRARY, "{\"id\":" + first + "}", null);
        assertEquals(List.of("sl-stock"), ok(GET, LIBRARY + "?name=sl-", null, "$[*].name"));
        headers.set("X-User-Id", "142");
        // User 142 added nothing, so the library is empty for that header value.
        assertEquals(List.of(), ok(GET, LIBRARY, null, "$"));

        String chosen = "[{\"appLineId\":" + orders + "},{\"appLineId\":" + billing + "},{\"appLineId\":" + stock + "}]";
        // Orders and billing reach component 9001 through different lines, so both are flagged;
        // the selection without billing has no conflict and returns an empty list.
        assertEquals(List.of(orders, billing), ok(POST, LIBRARY + "/validate-comp", chosen, "$[*].appLineId"));
        assertEquals(List.of(), ok(POST, LIBRARY + "/validate-comp", "[{\"appLineId\":" + orders + "},{\"appLineId\":" + stock + "}]", "$"));
    }
}
