/*
 * Exercises the application-category endpoints end to end through the shared request helpers of
 * ApiTest. It reaches the same rows through a site-level path and a tenant-scoped path. The single
 * test creates categories, checks validation, listing order, rename, disable and enable. It then
 * links an application to one category so that category's deletion is refused while the other is
 * deleted.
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

class AppCategoryControllerTest extends ApiTest {

    /**
     * SITE and ORG are mixed freely on the same rows, which shows that records created through one
     * path are visible and editable through the other.
     */
    private static final String SITE = "/v1/component/app-categories";
    private static final String ORG = "/v1/6/component/app-categories";

    @Test
    void categoriesAreMaintainedAndKeptWhileUsed() throws Exception {
        Integer erp = ok(POST, SITE, "{\"categoryCode\":\"ac-erp\",\"categoryName\":\"ERP\",\"orderSeq\":2}", "$.id");
        Integer crm = ok(POST, ORG, "{\"categoryCode\":\"ac-crm\",\"categoryName\":\"CRM\",\"orderSeq\":1}", "$.id");
        // A body with only a categoryCode fails validation, so at least the name is required.
        refused(POST, ORG, "{\"categoryCode\":\"ac-none\"}", "error.validation");
        // The expected order is crm then erp although erp was created first, matching orderSeq 1
        // before orderSeq 2 rather than creation order.
        assertEquals(List.of(crm, erp), ok(GET, ORG + "?categoryCode=ac-", null, "$.content[*].id"));
        assertEquals(List.of(crm, erp), ok(GET, SITE + "?categoryCode=ac-", null, "$.content[*].id"));

        String body = "{\"id\":" + erp + ",\"categoryCode\":\"ac-erp\",\"categoryName\":\"ERP suite\"}";
        assertEquals("ERP suite", ok(PUT, ORG, body, "$.categoryName"));
        assertEquals(false, ok(PUT, SITE + "/disable", "{\"id\":" + erp + "}", "$.enabledFlag"));
        assertEquals(List.of(erp), ok(GET, SITE + "?categoryCode=ac-&enabledFlag=false", null, "$.content[*].id"));
        assertEquals(true, ok(PUT, ORG + "/enable", "{\"id\":" + erp + "}", "$.enabledFlag"));

        ok(POST, ApplicationHeaderControllerTest.HEADERS, "{\"name\":\"ac-app\",\"categoryId\":" + erp + "}", null);
        // Refused because the application posted just before references erp through categoryId.
        refused(DELETE, SITE, body, "error.app_category.used");
        ok(DELETE, ORG, "{\"id\":" + crm + ",\"categoryCode\":\"ac-crm\",\"categoryName\":\"CRM\"}", null);
        // Only erp remains, and it is matched by the partial name E against its new name ERP
        // suite.
        assertEquals(List.of(erp), ok(GET, ORG + "?categoryName=E", null, "$.content[*].id"));
    }
}
