/*
 * Tests component categories kept as a tree through parentId, reached through a site path and a
 * tenant-7 path that share the same rows. The create helper posts a category named after its code
 * plus " name", with the given parent and any extra JSON, and returns compCategoryId. A null
 * parentId is written as the literal null, which makes a root. The tests cover paging, sorting,
 * tree views, rename, disable and enable, delete, blank names and duplicate codes.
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

class CompCategoryControllerTest extends ApiTest {

    private static final String SITE = "/v1/component/comp-categories";
    private static final String ORG = "/v1/7/component/comp-categories";

    private Integer create(String url, String code, Object parentId, String extra) throws Exception {
        return ok(POST, url, "{\"categoryCode\":\"" + code + "\",\"categoryName\":\"" + code + " name\",\"parentId\":"
                + parentId + extra + "}", "$.compCategoryId");
    }

    @Test
    void categoriesAreListedAsTreesAndMaintained() throws Exception {
        Integer root = create(SITE, "cc-root", null, "");
        Integer child = create(ORG, "cc-child", root, "");
        Integer leaf = create(SITE, "cc-leaf", child, "");
        // cc-hidden is created with visibleFlag false; it still shows in the flat lists below but
        // not in the plain tree.
        create(ORG, "cc-hidden", root, ",\"visibleFlag\":false");

        // With size 2 the first page holds cc-hidden and cc-leaf, while totalElements on the next
        // line still counts all four matching rows.
        assertEquals(List.of("cc-hidden", "cc-leaf"), ok(GET, SITE + "?categoryName=cc-&size=2", null, "$.content[*].categoryCode"));
        assertEquals(4, (Integer) ok(GET, ORG + "?categoryName=cc-&size=2", null, "$.totalElements"));
        // Sorting categoryCode descending puts cc-root first among cc-child, cc-hidden, cc-leaf
        // and cc-root.
        assertEquals(List.of("cc-root"), ok(GET, SITE + "?categoryName=cc-&sort=categoryCode,desc&size=1", null, "$.content[*].categoryCode"));
        assertEquals(List.of("cc-leaf"), ok(GET, ORG + "/tree", null, "$[?(@.categoryCode=='cc-root')].children[0].children[0].categoryCode"));
        // The tree lists only cc-child under cc-root and leaves out the invisible cc-hidden,
        // whereas treeWithRoot returns both children.
        assertEquals(List.of("cc-child"), ok(GET, SITE + "/tree", null, "$[?(@.categoryCode=='cc-root')].children[*].categoryCode"));
        assertEquals(List.of("cc-child", "cc-hidden"), ok(GET, ORG + "/treeWithRoot?rootCode=cc-root", null, "$[*].categoryCode"));
        // parentName is the name of the leaf's parent, "cc-child name".
        assertEquals("cc-child name", ok(GET, SITE + "/" + leaf, null, "$.parentName"));

        assertEquals("renamed", ok(PUT, ORG, "{\"compCategoryId\":" + leaf + ",\"categoryName\":\"renamed\"}", "$.categoryName"));
        // disable and enable take a JSON array, so several categories can be switched in one call.
        ok(PUT, SITE + "/disable", "[{\"compCategoryId\":" + leaf + "}]", null);
        assertEquals(List.of("cc-leaf"), ok(GET, ORG + "?categoryName=renamed&enabledFlag=false", null, "$.content[*].categoryCode"));
        ok(PUT, ORG + "/enable", "[{\"compCategoryId\":" + leaf + "}]", null);
        assertEquals(true, ok(GET, ORG + "/" + leaf, null, "$.enabledFlag"));
        ok(DELETE, SITE, "{\"compCategoryId\":" + leaf + "}", null);
        assertEquals(List.of(), ok(GET, SITE + "?categoryName=renamed", null, "$.content"));
    }

    @Test
    void invalidAndDuplicateCategoriesAreRefused() throws Exception {
        // A categoryName of a single space fails validation just like a missing one.
        refused(POST, SITE, "{\"categoryCode\":\"cc-bad\",\"categoryName\":\" \"}", "error.validation");
        create(SITE, "parent", null, "");
        // A second category with code parent is refused even through the tenant path, so codes
        // stay unique across both paths.
        refused(POST, ORG, "{\"categoryCode\":\"parent\",\"categoryName\":\"again\"}", "error.hsop_componnet.category_code_existed");
    }
}
