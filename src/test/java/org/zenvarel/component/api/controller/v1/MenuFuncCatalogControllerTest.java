/*
 * Builds a tree of menu catalogs for source 9001, with a root, two children, a grandchild and one
 * row of another source. It then shows that disabling and deleting the root carries down to its
 * descendants only. The list for a source returns its rows in creation order.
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

class MenuFuncCatalogControllerTest extends ApiTest {

    private static final String MENUS = "/v1/0/menu-func-catalogs";

    @Test
    void menusOfASourceChangeWithTheirChildren() throws Exception {
        // A catalog with no sourceId fails validation.
        refused(POST, MENUS, "{\"catalogName\":\"mf-none\"}", "error.validation");
        Integer root = ok(POST, MENUS, "{\"sourceId\":9001,\"catalogName\":\"mf-root\"}", "$.id");
        // Ids come back in request order: index 0 is mf-a under the root, 1 is mf-b with no
        // parent, and 2 belongs to source 9002.
        List<Integer> children = ok(POST, MENUS + "/batch", "[{\"sourceId\":9001,\"parentId\":" + root + ",\"catalogName\":\"mf-a\"},"
                + "{\"sourceId\":9001,\"catalogName\":\"mf-b\"},{\"sourceId\":9002,\"catalogName\":\"mf-other\"}]", "$[*].id");
        // mf-a1 sits under mf-a, which gives the root a grandchild.
        ok(POST, MENUS, "{\"sourceId\":9001,\"parentId\":" + children.get(0) + ",\"catalogName\":\"mf-a1\"}", null);
        ok(PUT, MENUS, "{\"id\":" + children.get(1) + ",\"catalogName\":\"mf-b2\"}", null);
        assertEquals("mf-b2", ok(GET, MENUS + "/" + children.get(1), null, "$.catalogName"));

        ok(PUT, MENUS + "/enable", "{\"id\":" + root + ",\"enabledFlag\":false}", null);
        // The rows for 9001 are root, mf-a, mf-b2 and mf-a1, and only mf-b2, which is outside the
        // root's tree, stays enabled. mf-other of 9002 is not listed.
        assertEquals(List.of(false, false, true, false), ok(GET, MENUS + "?sourceId=9001", null, "$[*].enabledFlag"));
        ok(DELETE, MENUS, "{\"id\":" + root + "}", null);
        // Deleting the root also removed mf-a and the grandchild mf-a1.
        assertEquals(List.of("mf-b2"), ok(GET, MENUS + "?sourceId=9001", null, "$[*].catalogName"));
    }
}
