/*
 * Takes a product version that depends on an application version through release, recall, several
 * flag updates and a version-up. The version-up copies the dependencies to the new version.
 * Another user is refused, and the version-up is deleted again. All steps run as user 103 except
 * the refused ones.
 */
package org.zenvarel.component.api.controller.v1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.DELETE;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.http.HttpMethod.PUT;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.zenvarel.component.ApiTest;

class ProductControllerTest extends ApiTest {

    /**
     * The same path constant as in ProductHeaderControllerTest.
     */
    private static final String PRODUCTS = ProductHeaderControllerTest.PRODUCTS;

    @Test
    void productVersionsRelateServicesAndMoveThroughApproval() throws Exception {
        headers.set("X-User-Id", "103");
        Integer app = ok(POST, "/v1/0/application-headers", "{\"name\":\"pv-billing\"}", "$.id");
        Integer appLine = ok(POST, "/v1/0/applications", "{\"appHeaderId\":" + app + ",\"version\":\"2.0\"}", "$.id");
        Integer product = ok(POST, ProductHeaderControllerTest.HEADERS, "{\"name\":\"pv-suite\"}", "$.id");
        // A version line without a version number fails validation.
        refused(POST, PRODUCTS, "{\"headerId\":" + product + "}", "error.validation");
        // The dependency names both the application header and the line of its version 2.0.
        Integer line = ok(POST, PRODUCTS, "{\"headerId\":" + product + ",\"version\":\"1.0\",\"dependList\":[{\"dependType\":\"application\",\"headerId\":"
                + app + ",\"lineId\":" + appLine + "}]}", "$.id");
        // An unclosed JSON prefix; each use below appends its own fields and the closing brace.
        String version = "{\"id\":" + line + ",\"headerId\":" + product;
        // The relate list resolves the dependency to the application's name and its version
        // number.
        assertEquals(Map.of("name", "pv-billing", "version", "2.0"), ok(GET, PRODUCTS + "/" + line + "/relate", null, "$[0]['name','version']"));

        ok(PUT, PRODUCTS + "/release", version + "}", null);
        // A recall after release answers the line with status NEW.
        assertEquals("NEW", ok(PUT, PRODUCTS + "/recall", version + "}", "$.status"));
        ok(PUT, PRODUCTS, version + ",\"description\":\"suite\"}", null);
        ok(PUT, PRODUCTS + "/visible", version + ",\"visibleFlag\":true}", null);
        ok(PUT, PRODUCTS + "/config-flag", version + ",\"configFlag\":true}", null);
        ok(PUT, PRODUCTS + "/doc-publish", version + "}", null);
        // All the updates above can be read back from get-version, and doc-publish sets
        // docApprovalFlag.
        assertEquals(Map.of("name", "pv-suite", "description", "suite", "visibleFlag", true, "configFlag", true, "docApprovalFlag", true),
                ok(GET, PRODUCTS + "/get-version?id=" + line, null, "$['name','description','visibleFlag','configFlag','docApprovalFlag']"));

        // The version-up is addressed by header and new version number, and it answers the new
        // line's id.
        Integer next = ok(PUT, PRODUCTS + "/version-up", "{\"headerId\":" + product + ",\"version\":\"1.1\"}", "$.id");
        // The new version 1.1 keeps the dependency on appLine.
        assertEquals(List.of(appLine), ok(GET, PRODUCTS + "/" + next, null, "$.dependList[*].lineId"));
        headers.set("X-User-Id", "104");
        // User 104 never joined the product, so both the single and the batch version-up are
        // refused.
        refused(PUT, PRODUCTS + "/version-up", "{\"headerId\":" + product + ",\"version\":\"1.2\"}", "error.member.permission_denied");
        refused(PUT, PRODUCTS + "/batch/version-up?version=2.0&teamId=1000", "[" + product + "]", "error.member.permission_denied");
        headers.set("X-User-Id", "103");
        ok(DELETE, PRODUCTS, "{\"id\":" + next + ",\"headerId\":" + product + "}", null);
        // Only 1.0 remains after 1.1 is deleted.
        assertEquals(List.of("1.0"), ok(GET, ProductHeaderControllerTest.HEADERS + "/version-list/" + product, null, "$.productList[*].version"));
    }
}
