/*
 * Seeds one component version and one application version and lets two users favourite them. It
 * then shows that listing and deleting favourites act only on the current user's rows. The list
 * names each favourite's source and its version.
 */
package org.zenvarel.component.api.controller.v1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.DELETE;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.zenvarel.component.ApiTest;

class UserFavoriteControllerTest extends ApiTest {

    static final String F = "/v1/0/user/favorite";

    @Test
    void favouritesAreTheirUsersOwn() throws Exception {
        importRows("COMP-TEMPLATE", new String[]{"componentName"}, new String[]{"uf-grid"});
        importRows("COMP-VERSION", new String[]{"componentName", "componentVersion"}, new String[]{"uf-grid", "2.1"});
        // The newest export version by id, which is the one just imported.
        String lastVersion = "/v1/0/component-export/version?size=1&sort=id,desc";
        // The component is named by its componentId, and its version by the export row's id.
        String comp = "{\"favTypeCode\":\"component\",\"favSourceCode\":" + ok(GET, lastVersion, null, "$.content[0].componentId")
                + ",\"versionId\":" + ok(GET, lastVersion, null, "$.content[0].id") + "}";
        headers.set("X-User-Id", "41");
        Integer app = ok(POST, "/v1/0/application-headers", "{\"name\":\"uf-shop\"}", "$.id");
        Integer line = ok(POST, "/v1/0/applications", "{\"appHeaderId\":" + app + ",\"version\":\"1.0\"}", "$.id");
        String application = "{\"favTypeCode\":\"application\",\"favSourceCode\":" + app + ",\"versionId\":" + line + "}";
        // A favourite without a versionId fails validation.
        refused(POST, F, "[{\"favTypeCode\":\"component\",\"favSourceCode\":1}]", "error.validation");
        List<Integer> ids = ok(POST, F, "[" + comp + "," + application + "]", "$[*].id");
        // The application, saved after the component, is listed first.
        assertEquals(List.of("uf-shop", "uf-grid"), ok(GET, F, null, "$.content[*].sourceName"));
        assertEquals(List.of("1.0", "2.1"), ok(GET, F, null, "$.content[*].version"));

        headers.set("X-User-Id", "42");
        ok(POST, F, "[" + application + "]", null);
        String users = F + "/user-id?favTypeCode=application&favSourceCode=" + app;
        assertEquals(List.of(41, 42), ok(GET, users, null, "$[*].userId"));
        // Only a versionId does not name a favourite.
        refused(DELETE, F, "{\"versionId\":" + line + "}", "error.favorite.not_named");
        // The id is user 41's application favourite. The call succeeds for user 42, yet 41 is
        // still listed below.
        ok(DELETE, F, "{\"id\":" + ids.get(1) + "}", null);
        // Delete-all is a GET, and it removes only the current user's favourites of this
        // application.
        ok(GET, F + "/delete-all?sourceType=application&sourceId=" + app, null, null);
        assertEquals(List.of(41), ok(GET, users, null, "$[*].userId"));

        headers.set("X-User-Id", "41");
        // A favourite can also be deleted by its type, source and version, without an id.
        ok(DELETE, F, application, null);
        assertEquals(List.of("component"), ok(GET, F, null, "$.content[*].favTypeCode"));
    }
}
