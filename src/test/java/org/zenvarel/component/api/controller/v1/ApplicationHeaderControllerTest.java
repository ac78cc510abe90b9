/*
 * Tests the application-header listings whose content depends on who asks. These are the creator's
 * own list, the approval queue, the queue filtered by work order, the approved versions and the
 * headers available to license to another tenant. A second test lists an owner's versions, renames
 * the header and deletes it. HEADERS and APPS are package-visible so that other controller tests
 * reuse the same paths.
 */
package org.zenvarel.component.api.controller.v1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.DELETE;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.http.HttpMethod.PUT;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.zenvarel.component.ApiTest;

class ApplicationHeaderControllerTest extends ApiTest {

    static final String HEADERS = "/v1/0/application-headers";
    static final String APPS = "/v1/0/applications";

    @Test
    void headersAreListedForTheirOwnersApproversAndLicensing() throws Exception {
        headers.set("X-User-Id", "81");
        Integer app = ok(POST, HEADERS, "{\"name\":\"ah-orders\"}", "$.id");
        Integer line = ok(POST, APPS, "{\"appHeaderId\":" + app + ",\"version\":\"1.0\"}", "$.id");
        String version = "{\"id\":" + line + ",\"appHeaderId\":" + app + "}";
        // Only after release does the version appear in the creator's approval queue below.
        ok(PUT, APPS + "/release", version, null);
        assertEquals(List.of("ah-orders"), ok(GET, HEADERS + "/self", null, "$.content[*].name"));
        assertEquals(List.of(line), ok(GET, HEADERS + "/approve/list?name=ah-", null, "$.content[*].appLineId"));
        // Setting a workOrderCode on the released version removes it from the filter-work-order
        // queue.
        ok(PUT, APPS, version.replace("}", ",\"workOrderCode\":\"WO-1\"}"), null);
        assertEquals(List.of(), ok(GET, HEADERS + "/approve/list/filter-work-order?name=ah-", null, "$"));

        // User 82 neither created nor joined the application, so both lists are empty until
        // X-Tenant-Admin is set, which reveals the queue.
        headers.set("X-User-Id", "82");
        assertEquals(List.of(), ok(GET, HEADERS + "/self", null, "$.content"));
        assertEquals(List.of(), ok(GET, HEADERS + "/approve/list?name=ah-", null, "$.content"));
        headers.set("X-Tenant-Admin", "true");
        assertEquals(List.of(line), ok(GET, HEADERS + "/approve/list?name=ah-", null, "$.content[*].appLineId"));

        // Nothing can be licensed before approval; once approved, the header can be licensed to
        // tenant 5 but not to tenant 0, in whose path it was created.
        assertEquals(List.of(), ok(GET, HEADERS + "/to-license?name=ah-&grantTenantId=5", null, "$.content"));
        ok(PUT, APPS + "/approve", "{\"id\":" + line + ",\"status\":\"APPROVED\"}", null);
        assertEquals(List.of(line), ok(GET, HEADERS + "/list-approved?name=ah-", null, "$.content[*].appLineId"));
        assertEquals(List.of(app), ok(GET, HEADERS + "/to-license?name=ah-&grantTenantId=5", null, "$.content[*].id"));
        assertEquals(List.of(), ok(GET, HEADERS + "/to-license?name=ah-&grantTenantId=0", null, "$.content"));
        // base-info finds the header from one of its version lines.
        assertEquals("ah-orders", ok(GET, HEADERS + "/base-info?lineId=" + line, null, "$.name"));
    }

    @Test
    void anOwnerListsUpdatesAndDeletesAHeader() throws Exception {
        headers.set("X-User-Id", "83");
        Integer app = ok(POST, HEADERS, "{\"name\":\"ah-shop\"}", "$.id");
        ok(POST, APPS, "{\"appHeaderId\":" + app + ",\"version\":\"1.0\"}", null);
        ok(POST, APPS, "{\"appHeaderId\":" + app + ",\"version\":\"1.2\"}", null);
        // Versions are listed newest first, 1.2 before 1.0; the not-encrypt variant filtered to
        // APPROVED is empty because neither version was approved.
        assertEquals(List.of("1.2", "1.0"), ok(GET, HEADERS + "/version-list/" + app, null, "$.applicationList[*].version"));
        assertEquals(List.of(), ok(GET, HEADERS + "/version-list/not-encrypt/" + app + "?status=APPROVED", null, "$.applicationList"));

        ok(PUT, HEADERS + "/update-app", "{\"id\":" + app + ",\"name\":\"ah-market\"}", null);
        assertEquals("ah-market", ok(GET, HEADERS + "/version-list/" + app, null, "$.name"));
        // After delete-app the header is not found and disappears from the owner's self list.
        ok(DELETE, HEADERS + "/delete-app", "{\"id\":" + app + "}", null);
        refused(GET, HEADERS + "/version-list/" + app, null, "error.header.not_found");
        assertEquals(List.of(), ok(GET, HEADERS + "/self", null, "$.content"));
    }
}
