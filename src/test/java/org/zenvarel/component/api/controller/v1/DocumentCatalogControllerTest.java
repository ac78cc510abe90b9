/*
 * Exercises document catalogs as a tree: single and batch creation, adding children under a
 * parent, moving and renaming children through update-child, renaming, disabling and deleting.
 * Disabling and deleting act on a catalog together with its descendants, while a child moved under
 * another parent is no longer affected. Listings are filtered by a dct- name regex so catalogs
 * that exist outside this test do not change the comparisons.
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

class DocumentCatalogControllerTest extends ApiTest {

    private static final String CATALOGS = "/v1/0/document-catalogs";

    /**
     * Id is written without quotes, so both an Integer and a literal 0 produce a numeric JSON id;
     * children is raw JSON for the array body.
     */
    private String node(Object id, String name, String children) {
        return "{\"id\":" + id + ",\"catalogName\":\"" + name + "\",\"children\":[" + children + "]}";
    }

    @Test
    void catalogsChangeWithTheirChildren() throws Exception {
        refused(POST, CATALOGS, "{\"catalogName\":\"\"}", "error.validation");
        Integer root = ok(POST, CATALOGS, "{\"catalogName\":\"dct-root\"}", "$.id");
        Integer other = ok(POST, CATALOGS + "/batch", "[{\"catalogName\":\"dct-other\"}]", "$[0].id");
        // The response is the parent with its new children, whose ids are in order dct-a, dct-b.
        List<Integer> children = ok(POST, CATALOGS + "/batch/add-child",
                node(root, "dct-root", "{\"catalogName\":\"dct-a\"},{\"catalogName\":\"dct-b\"}"), "$.children[*].id");
        // Parent id 0 does not exist, so no children are added.
        refused(POST, CATALOGS + "/batch/add-child", node(0, "dct-none", "{\"catalogName\":\"dct-c\"}"), "error.catalog.not_found");
        ok(POST, CATALOGS + "/batch/add-child", node(children.get(0), "dct-a", "{\"catalogName\":\"dct-a1\"}"), null);
        // Naming other as parent and listing dct-b with a new name both renames it and moves it
        // under other, as the parentId check below confirms.
        ok(PUT, CATALOGS + "/batch/update-child", node(other, "dct-other", "{\"id\":" + children.get(1) + ",\"catalogName\":\"dct-b2\"}"), null);
        ok(PUT, CATALOGS, "{\"id\":" + root + ",\"catalogName\":\"dct-top\"}", null);
        assertEquals("dct-top", ok(GET, CATALOGS + "/" + root, null, "$.catalogName"));

        ok(PUT, CATALOGS + "/enable", "{\"id\":" + root + ",\"enabledFlag\":false}", null);
        headers.set("X-Tenant-Id", "5");
        // Disabling the root also disabled dct-a and its child dct-a1; dct-b was moved away
        // earlier and stays enabled.
        assertEquals(List.of("dct-top", "dct-a", "dct-a1"), ok(GET, CATALOGS + "?enabledFlag=false", null, "$[?(@.catalogName =~ /dct-.*/)].catalogName"));
        assertEquals(List.of(other), ok(GET, CATALOGS + "?catalogName=dct-b2", null, "$[*].parentId"));
        ok(DELETE, CATALOGS, "{\"id\":" + root + "}", null);
        // Deleting the root removed dct-a and dct-a1 too, leaving other and its moved child
        // dct-b2.
        assertEquals(List.of("dct-other", "dct-b2"), ok(GET, CATALOGS, null, "$[?(@.catalogName =~ /dct-.*/)].catalogName"));
    }
}
