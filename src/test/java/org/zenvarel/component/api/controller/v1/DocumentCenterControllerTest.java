/*
 * Exercises the document center: the public bar and version lookups, the hot product and hot
 * component rankings, and the per-user my lists, owner lookup and login version list. Product
 * versions reach the public views only after the release, approve and visible steps run in that
 * order. Visibility to a user depends on X-User-Id: owners and added members see draft versions,
 * while other users see only published ones.
 */
package org.zenvarel.component.api.controller.v1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.http.HttpMethod.PUT;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.zenvarel.component.ApiTest;

class DocumentCenterControllerTest extends ApiTest {

    private static final String SITE = "/v1/document/center";
    private static final String CENTER = "/v1/0/document/center/";

    /**
     * A new product's version, approved, and visible when asked.
     */
    private Integer approved(Integer product, String version, boolean visible) throws Exception {
        // Line is an unclosed JSON prefix {"id":N that each of the next three requests completes
        // with its own fields.
        String line = "{\"id\":" + ok(POST, "/v1/0/products", "{\"headerId\":" + product + ",\"version\":\"" + version + "\"}", "$.id");
        ok(PUT, "/v1/0/products/release", line + ",\"headerId\":" + product + "}", null);
        ok(PUT, "/v1/0/products/approve", line + ",\"status\":\"APPROVED\"}", null);
        return ok(PUT, "/v1/0/products/visible", line + ",\"headerId\":" + product + ",\"visibleFlag\":" + visible + "}", "$.id");
    }

    @Test
    void barAndVersionsShowVisiblePublishedVersions() throws Exception {
        headers.set("X-User-Id", "121");
        Integer category = ok(POST, "/v1/product-category", "{\"categoryCode\":\"dcs-cat\",\"categoryName\":\"Docs\"}", "$.id");
        Integer product = ok(POST, "/v1/0/product-headers", "{\"name\":\"dcs-suite\",\"categoryId\":" + category + "}", "$.id");
        // Before any version is published the product has no version to show.
        refused(GET, SITE + "/product/version?id=" + product, null, "error.version.not_found");
        approved(product, "1.0", true);
        // 1.1 is approved but hidden, so the bar still lists only 1.0.
        Integer next = approved(product, "1.1", false);
        String versions = "$[?(@.categoryCode=='dcs-cat')].productList[*].version";
        assertEquals(List.of("1.0"), ok(GET, SITE + "/bar", null, versions));
        ok(PUT, "/v1/0/products/visible", "{\"id\":" + next + ",\"headerId\":" + product + ",\"visibleFlag\":true}", null);
        // With both versions visible the bar lists just 1.1, not both.
        assertEquals(List.of("1.1"), ok(GET, SITE + "/bar", null, versions));
        // The version lookup returns the visible 1.1's id under notEncryptId.
        assertEquals(next, ok(GET, SITE + "/product/version?id=" + product, null, "$.notEncryptId"));
    }

    @Test
    void hotListsRankByFavouritingUsersThenDownloads() throws Exception {
        headers.set("X-User-Id", "122");
        Integer once = ok(POST, "/v1/0/product-headers", "{\"name\":\"dcs-hot-once\"}", "$.id");
        String favourite = "{\"favTypeCode\":\"product\",\"favSourceCode\":" + once + ",\"versionId\":";
        // One user favourites two versions of dcs-hot-once, while two users each favourite
        // dcs-hot-twice once; twice ranks first, so the count is of distinct users, not
        // favourites.
        ok(POST, "/v1/0/user/favorite", "[" + favourite + approved(once, "1.0", true) + "}," + favourite + approved(once, "2.0", true) + "}]", null);
        Integer twice = ok(POST, "/v1/0/product-headers", "{\"name\":\"dcs-hot-twice\"}", "$.id");
        approved(twice, "1.0", true);
        for (String user : new String[]{"123", "124"}) {
            headers.set("X-User-Id", user);
            ok(POST, "/v1/0/user/favorite", "[{\"favTypeCode\":\"product\",\"favSourceCode\":" + twice + ",\"versionId\":1}]", null);
        }
        List<String> hot = ok(GET, SITE + "/hot-product", null, "$[*].name");
        assertTrue(hot.indexOf("dcs-hot-twice") < hot.indexOf("dcs-hot-once"), hot.toString());

        importRows("COMP-TEMPLATE", new String[]{"componentName"}, new String[]{"dcs-chart"}, new String[]{"dcs-grid"}, new String[]{"dcs-off"});
        // Chart has 50 downloads and grid 9, so chart ranks first; dcs-off has 90 downloads but
        // its only version is disabled and it is left out.
        importRows("COMP-VERSION", new String[]{"componentName", "componentVersion", "downloadNumber", "enabledFlag"},
                new String[]{"dcs-chart", "1.0", "50", "true"}, new String[]{"dcs-grid", "1.0", "9", "true"},
                new String[]{"dcs-grid", "1.1", "0", "false"}, new String[]{"dcs-off", "1.0", "90", "false"});
        // Newest version rows first: ids.get(0) is dcs-off's component and ids.get(1) is
        // dcs-grid's.
        List<Integer> ids = ok(GET, "/v1/0/component-export/version?size=4&sort=id,desc", null, "$.content[*].componentId");
        List<String> comps = ok(GET, SITE + "/hot-component", null, "$[*].componentName");
        assertTrue(comps.indexOf("dcs-chart") < comps.indexOf("dcs-grid") && !comps.contains("dcs-off"), comps.toString());
        // dcs-grid has versions 1.0 enabled and 1.1 disabled, and the lookup returns 1.0.
        assertEquals("1.0", ok(GET, SITE + "/component/version?id=" + ids.get(1), null, "$.componentVersion"));
        assertEquals(401, call(GET, SITE + "/comp-version-list/" + ids.get(0), null).getResponse().getStatus());
    }

    @Test
    void myListsAndLoginVersionsFollowTheUsersMemberships() throws Exception {
        headers.set("X-User-Id", "131");
        Integer category = ok(POST, "/v1/product-category", "{\"categoryCode\":\"dcl-cat\",\"categoryName\":\"Mine\"}", "$.id");
        Integer product = ok(POST, "/v1/0/product-headers", "{\"name\":\"dcl-suite\",\"categoryId\":" + category + "}", "$.id");
        approved(product, "1.0", true);
        // Version 1.1 is created but never released, so it stays a draft.
        ok(POST, "/v1/0/products", "{\"headerId\":" + product + ",\"version\":\"1.1\"}", null);
        ok(POST, "/v1/0/product-members?dataId=" + product, "[{\"userId\":132}]", null);
        String my = CENTER + "my/%s?categoryCode=dcl-cat";
        // For owner 131, publish lists released 1.0 and draft lists 1.1.
        assertEquals(List.of("1.0"), ok(GET, String.format(my, "publish"), null, "$[*].version"));
        assertEquals(List.of("1.1"), ok(GET, String.format(my, "draft"), null, "$[*].version"));
        String owner = CENTER + "member/owner/id?sourceId=" + product + "&sourceType=";
        assertEquals(131, (Integer) ok(GET, owner + "product", null, "$"));
        // Project is not an accepted source type for the owner lookup.
        refused(GET, owner + "project", null, "error.source_type.invalid");

        String versions = CENTER + "product-version-list/login/" + product;
        headers.set("X-User-Id", "132");
        // Member 132 sees both versions under cooperation, newest first, but owns nothing so
        // publish is empty.
        assertEquals(List.of("1.1", "1.0"), ok(GET, String.format(my, "cooperation"), null, "$[*].version"));
        assertEquals(List.of(), ok(GET, String.format(my, "publish"), null, "$"));
        assertEquals(List.of("1.1", "1.0"), ok(GET, versions, null, "$.productList[*].version"));
        headers.set("X-User-Id", "133");
        // User 133 is neither owner nor member and sees only the published 1.0.
        assertEquals(List.of("1.0"), ok(GET, versions, null, "$.productList[*].version"));
    }
}
