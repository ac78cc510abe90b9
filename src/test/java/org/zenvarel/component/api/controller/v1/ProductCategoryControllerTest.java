/*
 * Creates two product categories and checks default and explicit sort order, a code filter under
 * another path, an update and a delete.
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

class ProductCategoryControllerTest extends ApiTest {

    private static final String SITE = "/v1/product-category";
    /**
     * The filter keeps only rows whose code matches pc-.*, so categories made by other tests don't
     * shift the order being checked.
     */
    private static final String PC = "$.content[?(@.categoryCode =~ /pc-.*/)].id";

    @Test
    void productCategoriesAreListedAndMaintained() throws Exception {
        Integer erp = ok(POST, SITE, "{\"categoryCode\":\"pc-erp\",\"categoryName\":\"ERP\"}", "$.id");
        Integer crm = ok(POST, SITE, "{\"categoryCode\":\"pc-crm\",\"categoryName\":\"CRM\"}", "$.id");
        // A category with no name fails validation.
        refused(POST, SITE, "{\"categoryCode\":\"pc-none\"}", "error.validation");

        // With no sort given, crm, the later-created category, comes before erp.
        assertEquals(List.of(crm, erp), ok(GET, SITE + "?size=100", null, PC));
        // Sorting by code descending puts pc-erp before pc-crm.
        assertEquals(List.of(erp, crm), ok(GET, SITE + "?size=100&sort=categoryCode,desc", null, PC));
        // The path with 3 in place of the site path also finds the category by exact code.
        assertEquals(List.of(erp), ok(GET, "/v1/3/product-category?categoryCode=pc-erp", null, "$.content[*].id"));
        ok(PUT, SITE, "{\"id\":" + erp + ",\"categoryName\":\"ERP suite\"}", null);
        assertEquals("ERP suite", ok(GET, SITE + "/" + erp, null, "$.categoryName"));
        // The update sent no code, and the code stays as it was.
        assertEquals("pc-erp", ok(GET, SITE + "/" + erp, null, "$.categoryCode"));
        ok(DELETE, SITE, "{\"id\":" + crm + "}", null);
        assertEquals(List.of(erp), ok(GET, SITE + "?size=100", null, PC));
    }
}
