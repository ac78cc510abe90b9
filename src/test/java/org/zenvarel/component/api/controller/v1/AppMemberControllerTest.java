/*
 * Checks the application and component membership endpoints, switching the X-User-Id and
 * X-Tenant-Id headers between calls to act as different users and tenants. The first test shows
 * that the creator becomes OWNER and that members added without a roleCode get DEVELOPER. It also
 * shows that each role, and whether the member is enabled, decides which header and version
 * operations succeed. The second test maintains members of a component that the import helper
 * creates.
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

class AppMemberControllerTest extends ApiTest {

    @Test
    void applicationMembersGetTheRightsOfTheirRoles() throws Exception {
        // User 61 creates the application and so appears as its OWNER in the listing below.
        headers.set("X-User-Id", "61");
        Integer app = ok(POST, "/v1/0/application-headers", "{\"name\":\"am-app\"}", "$.id");
        String members = "/v1/0/app-members";
        List<Integer> ids = ok(POST, members + "?dataId=" + app, "[{\"userId\":62},{\"userId\":63,\"roleCode\":\"MAINTAINER\"}]", "$[*].id");
        // Sorted by userId: 61 is the creator's OWNER row, 62 was posted without roleCode and got
        // DEVELOPER, and 63 asked for MAINTAINER.
        assertEquals(List.of("OWNER", "DEVELOPER", "MAINTAINER"), ok(GET, members + "?dataId=" + app + "&sort=userId,asc", null, "$.content[*].roleCode"));

        headers.set("X-User-Id", "62");
        String version = "{\"appHeaderId\":" + app + ",\"version\":\"1.0\"}";
        // As DEVELOPER, user 62 may not add a version but may still edit the header on the next
        // line.
        refused(POST, "/v1/0/applications", version, "error.member.permission_denied");
        ok(PUT, "/v1/0/application-headers/update-app", "{\"id\":" + app + ",\"description\":\"edited\"}", null);
        // User 62 raises its own row to MAINTAINER, after which adding the version succeeds, while
        // deleting the header is still not granted to a MAINTAINER.
        ok(PUT, members, "{\"id\":" + ids.get(0) + ",\"roleCode\":\"MAINTAINER\"}", null);
        ok(POST, "/v1/0/applications", version, null);
        refused(DELETE, "/v1/0/application-headers/delete-app", "{\"id\":" + app + "}", "error.member.permission_denied");

        // Disabling member 63 takes its rights away: user 63 is then refused the header update
        // although its role is MAINTAINER.
        assertEquals(false, ok(PUT, members, "{\"id\":" + ids.get(1) + ",\"enabledFlag\":false}", "$.enabledFlag"));
        headers.set("X-User-Id", "63");
        refused(PUT, "/v1/0/application-headers/update-app", "{\"id\":" + app + ",\"description\":\"x\"}", "error.member.permission_denied");
        ok(DELETE, members + "/" + ids.get(1), null, null);
        // After user 63's row is deleted, only the owner 61 and member 62 remain.
        assertEquals(List.of(61, 62), ok(GET, members + "?dataId=" + app + "&sort=userId,asc", null, "$.content[*].userId"));

        // Under tenant 5 a new application gets a member; deleting that member through the
        // tenant-0 path is refused, while the tenant-5 path succeeds.
        headers.set("X-Tenant-Id", "5");
        Integer other = ok(POST, "/v1/5/application-headers", "{\"name\":\"am-other\"}", "$.id");
        Integer member = ok(POST, members + "?dataId=" + other, "[{\"userId\":66}]", "$[0].id");
        refused(DELETE, members + "/" + member, null, "error.member.permission_denied");
        ok(DELETE, "/v1/5/app-members/" + member, null, null);
    }

    @Test
    void componentMembersAreMaintained() throws Exception {
        // Imports a component template and one version row so that a component exists; the newest
        // export row, sorted by id descending, yields its componentId.
        importRows("COMP-TEMPLATE", new String[]{"componentName"}, new String[]{"cm-grid"});
        importRows("COMP-VERSION", new String[]{"componentName", "componentVersion"}, new String[]{"cm-grid", "1"});
        Integer component = ok(GET, "/v1/0/component-export/version?size=1&sort=id,desc", null, "$.content[0].componentId");
        String members = "/v1/0/comp-members";
        List<Integer> ids = ok(POST, members + "?dataId=" + component, "[{\"userId\":64},{\"userId\":65,\"roleCode\":\"OWNER\"}]", "$[*].id");
        // The first member's role changes to MAINTAINER, the OWNER row posted for user 65 is
        // deleted, and only user 64 is left.
        assertEquals("MAINTAINER", ok(PUT, members, "{\"id\":" + ids.get(0) + ",\"roleCode\":\"MAINTAINER\"}", "$.roleCode"));
        ok(DELETE, members + "/" + ids.get(1), null, null);
        assertEquals(List.of(64), ok(GET, members + "?dataId=" + component, null, "$.content[*].userId"));
    }
}
