/*
 * Shows that a product line is found by its opFlag only after it has been released and approved.
 * It then creates a product config with one child for that line and updates it by ids. The config
 * is read back through CompConfigControllerTest.CONFIG, which answers the root and its children as
 * one flat array.
 */
package org.zenvarel.component.api.controller.v1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.http.HttpMethod.PUT;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.zenvarel.component.ApiTest;

class ProdConfigControllerTest extends ApiTest {

    private static final String PRODUCT_CONFIG = "/v1/0/product/config";

    @Test
    void approvedProductsAreConfiguredWithTheirServices() throws Exception {
        headers.set("X-User-Id", "131");
        Integer category = ok(POST, "/v1/product-category", "{\"categoryCode\":\"pcf-cat\",\"categoryName\":\"Cat\"}", "$.id");
        Integer product = ok(POST, "/v1/0/product-headers", "{\"name\":\"pcf-suite\",\"opFlag\":\"pcf-op\",\"categoryId\":" + category + "}", "$.id");
        Integer line = ok(POST, "/v1/0/products", "{\"headerId\":" + product + ",\"version\":\"1.0\"}", "$.id");
        // productName=suite is only a part of pcf-suite; the lookup also checks the category code.
        String url = PRODUCT_CONFIG + "/opFlag?opFlag=pcf-op&categoryCode=pcf-cat&productName=suite";
        // The line exists but is not yet released and approved, so the lookup is empty.
        assertEquals(List.of(), ok(GET, url, null, "$"));
        ok(PUT, "/v1/0/products/release", "{\"id\":" + line + ",\"headerId\":" + product + "}", null);
        ok(PUT, "/v1/0/products/approve", "{\"id\":" + line + ",\"status\":\"APPROVED\"}", null);
        assertEquals(List.of(line), ok(GET, url, null, "$[*].id"));
        assertEquals(List.of(), ok(GET, PRODUCT_CONFIG + "/opFlag?opFlag=pcf-other", null, "$"));

        // The answer's id is the root config, and pcf-a is saved as its child.
        Integer config = ok(POST, PRODUCT_CONFIG + "?productId=" + line, "{\"configName\":\"pcf-cfg\",\"configList\":[{\"configName\":\"pcf-a\"}]}", "$.id");
        // An update without a root id finds no config to change.
        refused(PUT, PRODUCT_CONFIG + "?productId=" + line, "{\"configName\":\"pcf-x\"}", "error.config.not_found");
        // The flat array has the root at index 0 and its first child at index 1.
        Integer child = ok(GET, CompConfigControllerTest.CONFIG + "/" + config, null, "$[1].id");
        // The entry with the child's id renames that child in place, and the entry without an id
        // adds a new child. The root keeps its name because none is sent for it.
        ok(PUT, PRODUCT_CONFIG + "?productId=" + line, "{\"id\":" + config + ",\"configList\":[{\"id\":" + child + ",\"configName\":\"pcf-b\"},"
                + "{\"configName\":\"pcf-c\"}]}", null);
        // pcf-a no longer appears because it was renamed to pcf-b rather than replaced.
        assertEquals(List.of("pcf-cfg", "pcf-b", "pcf-c"), ok(GET, CompConfigControllerTest.CONFIG + "/" + config, null, "$[*].configName"));
        // Every row, including the child added by the update, takes the productId from the query
        // as its productLineId.
        assertEquals(List.of(line, line, line), ok(GET, CompConfigControllerTest.CONFIG + "/" + config, null, "$[*].productLineId"));
    }
}
