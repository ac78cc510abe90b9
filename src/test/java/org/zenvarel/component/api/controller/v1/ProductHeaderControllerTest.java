/*
 * Covers product header listings for their creator and for a tenant admin, approval of a released
 * version, licensing to a tenant, updates by the creator only, and delete. A second test uploads a
 * logo. The headers map keeps values between requests, so X-Tenant-Admin stays true from its first
 * set onward.
 */
package org.zenvarel.component.api.controller.v1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.http.HttpMethod.DELETE;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.http.HttpMethod.PUT;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.zenvarel.component.ApiTest;

class ProductHeaderControllerTest extends ApiTest {

    /**
     * Package-private so ProductControllerTest uses the same paths.
     */
    static final String HEADERS = "/v1/0/product-headers";
    static final String PRODUCTS = "/v1/0/products";

    @Test
    void productHeadersAreListedForOwnersApproversAndLicensing() throws Exception {
        headers.set("X-User-Id", "101");
        // A header without a name fails validation.
        refused(POST, HEADERS, "{\"description\":\"no name\"}", "error.validation");
        Integer product = ok(POST, HEADERS, "{\"name\":\"ph-suite\"}", "$.id");
        Integer line = ok(POST, PRODUCTS, "{\"headerId\":" + product + ",\"version\":\"1.0\"}", "$.id");
        ok(PUT, PRODUCTS + "/release", "{\"id\":" + line + ",\"headerId\":" + product + "}", null);
        assertEquals(List.of("ph-suite"), ok(GET, HEADERS + "/self", null, "$.content[*].name"));
        // The released line shows in the approval list of user 101, who created it.
        assertEquals(List.of(line), ok(GET, HEADERS + "/approve/list?name=ph-", null, "$.content[*].productLineId"));
        // This variant answers a plain array, not a page.
        assertEquals(List.of(line), ok(GET, HEADERS + "/approve/list/filter-work-order?name=ph-", null, "$[*].productLineId"));

        headers.set("X-User-Id", "102");
        // User 102 has no part in the product and sees nothing to approve.
        assertEquals(List.of(), ok(GET, HEADERS + "/approve/list?name=ph-", null, "$.content"));
        headers.set("X-Tenant-Admin", "true");
        // Even as tenant admin, nothing is APPROVED before the approval below.
        assertEquals(List.of(), ok(GET, HEADERS + "/approve/list?name=ph-&status=APPROVED", null, "$.content"));
        // The approval is made by user 102 as tenant admin.
        ok(PUT, PRODUCTS + "/approve", "{\"id\":" + line + ",\"status\":\"APPROVED\"}", null);
        assertEquals(List.of(line), ok(GET, HEADERS + "/approve/list?name=ph-&status=APPROVED", null, "$.content[*].productLineId"));
        // The approved header is offered for licensing to tenant 5.
        assertEquals(List.of(product), ok(GET, HEADERS + "/to-license?name=ph-&grantTenantId=5", null, "$.content[*].id"));
        assertEquals("ph-suite", ok(GET, HEADERS + "/base-info?lineId=" + line, null, "$.name"));

        // User 102 is still tenant admin here, yet is refused an update to a header it did not
        // create.
        refused(PUT, HEADERS + "/update-product", "{\"id\":" + product + ",\"name\":\"ph-mine\"}", "error.member.permission_denied");
        headers.set("X-User-Id", "101");
        ok(PUT, HEADERS + "/update-product", "{\"id\":" + product + ",\"name\":\"ph-office\"}", null);
        // The not-encrypt version list filtered to APPROVED holds the one approved version.
        assertEquals(List.of("1.0"), ok(GET, HEADERS + "/version-list/not-encrypt/" + product + "?status=APPROVED", null, "$.productList[*].version"));
        ok(DELETE, HEADERS + "/delete-product", "{\"id\":" + product + "}", null);
        // Deleting the header also removes its version line, which then answers not found.
        refused(GET, HEADERS + "/version-list/" + product, null, "error.header.not_found");
        refused(GET, PRODUCTS + "/" + line, null, "error.version.not_found");
    }

    @Test
    void logosAreKeptInTheFileStore() throws Exception {
        // The upload answers the stored file's location as plain text.
        String url = mvc.perform(multipart(HEADERS + "/logo/upload").file(new MockMultipartFile("file", "logo.png", null, "png".getBytes())))
                .andReturn().getResponse().getContentAsString();
        // The stored file keeps the uploaded name.
        assertTrue(url.endsWith("/logo.png"));
        // The answer is a file URI, read back here to check that the bytes were kept.
        assertEquals("png", Files.readString(Paths.get(URI.create(url))));
    }
}
