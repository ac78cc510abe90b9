/*
 * Covers projects and their members: creation with validation, filtering by enabled state, and who
 * may act as manager. It also checks member lists replaced by an update and the rule of one
 * enabled PROJECT_MANAGER per project. The current user is switched through X-User-Id to check
 * each user's rights and views.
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

class ProjectControllerTest extends ApiTest {

    /**
     * Package-private, so other tests can use the same path.
     */
    static final String P = "/v1/0/project";

    @Test
    void projectsAreCreatedListedChangedByTheirManagersAndDeleted() throws Exception {
        headers.set("X-User-Id", "71");
        // A member without a userId fails validation.
        refused(POST, P, "{\"projectName\":\"pj-x\",\"members\":[{\"roleCode\":\"DEVELOPER\"}]}", "error.validation");
        Integer id = ok(POST, P, "{\"projectName\":\"pj-orders\",\"members\":[{\"userId\":72,\"roleCode\":\"PROJECT_MANAGER\"},"
                + "{\"userId\":73,\"roleCode\":\"DEVELOPER\"}]}", "$.id");
        // The creator, user 71, is not added as a member, and members keep request order.
        assertEquals(List.of(72, 73), ok(GET, P + "/" + id, null, "$.members[*].userId"));
        ok(PUT, P + "/status", "{\"id\":" + id + ",\"enabledFlag\":false}", null);
        // enabledFlag is filtered as 0 or 1, and the disabled project is found only with 0.
        assertEquals(List.of(id), ok(GET, P + "?keyWord=pj-orders&enabledFlag=0", null, "$.content[*].id"));
        assertEquals(List.of(), ok(GET, P + "?keyWord=pj-orders&enabledFlag=1", null, "$.content"));

        String confirm = P + "/permission-confirm?projectId=" + id;
        // The creator 71 is confirmed, as is manager 72, while developer 73 is not.
        assertEquals(true, ok(GET, confirm, null, "$"));
        headers.set("X-User-Id", "72");
        assertEquals(true, ok(GET, confirm, null, "$"));
        headers.set("X-User-Id", "73");
        assertEquals(false, ok(GET, confirm, null, "$"));

        // The update replaces the member list: 72 is dropped and 73 becomes PROJECT_MANAGER.
        ok(PUT, P, "{\"id\":" + id + ",\"projectName\":\"pj-shop\",\"members\":[{\"userId\":73,\"roleCode\":\"PROJECT_MANAGER\"}]}", null);
        assertEquals("pj-shop", ok(GET, P + "/" + id, null, "$.projectName"));
        assertEquals(List.of(73), ok(GET, P + "/" + id, null, "$.members[*].userId"));
        // The current user is still 73, now confirmed as manager.
        assertEquals(true, ok(GET, confirm, null, "$"));
        ok(DELETE, P + "?projectId=" + id, null, null);
        refused(GET, P + "/" + id, null, "error.project.not_found");
    }

    @Test
    void aProjectKeepsOneManagerAndItsMembersSeeIt() throws Exception {
        headers.set("X-User-Id", "74");
        String manager = "{\"userId\":75,\"roleCode\":\"PROJECT_MANAGER\"}";
        // Two managers are refused even when both are the same user.
        refused(POST, P, "{\"projectName\":\"pj-two\",\"members\":[" + manager + "," + manager + "]}", "error.project.role_repeat");
        Integer id = ok(POST, P, "{\"projectName\":\"pj-mine\",\"groupName\":\"pj-dev\",\"members\":[" + manager + "]}", "$.id");
        // A second manager cannot be added while 75 manages the project.
        refused(POST, P + "/member", "{\"id\":" + id + ",\"members\":[" + manager.replace("75", "76") + "]}", "error.project.role_repeat");
        refused(POST, P + "/member", "{\"id\":" + id + ",\"members\":[{\"roleCode\":\"DEVELOPER\"}]}", "error.validation");
        ok(POST, P + "/member", "{\"id\":" + id + ",\"members\":[{\"userId\":76,\"roleCode\":\"DEVELOPER\"}]}", null);
        // Index 0 is manager 75 and index 1 is developer 76.
        List<Integer> ids = ok(GET, P + "/" + id, null, "$.members[*].id");
        // Starts with a comma so it can follow the member id in the bodies below.
        String member = ",\"projectId\":" + id + ",\"roleCode\":\"PROJECT_MANAGER\",\"enabledFlag\":";
        // Promoting 76 would give two enabled managers.
        refused(PUT, P + "/member", "{\"id\":" + ids.get(1) + member + "true}", "error.project.role_repeat");
        // Disabling 75 is accepted even with the manager role in the body.
        ok(PUT, P + "/member", "{\"id\":" + ids.get(0) + member + "false}", null);

        headers.set("X-User-Id", "75");
        // The disabled manager is no longer confirmed and no longer sees the project.
        assertEquals(false, ok(GET, P + "/permission-confirm?projectId=" + id, null, "$"));
        assertEquals(List.of(), ok(GET, P + "/user/self/project", null, "$"));
        headers.set("X-User-Id", "76");
        // The filter dev finds pj-dev, a match on part of the group name.
        assertEquals(List.of("pj-dev"), ok(GET, P + "/user/self/group?name=dev", null, "$[*].groupName"));
        assertEquals(List.of("pj-mine"), ok(GET, P + "/user/self/project?group=pj-dev&name=mine", null, "$[*].projectName"));
        assertEquals(List.of(), ok(GET, P + "/user/self/project?group=pj-ops", null, "$"));
        // Removing 76's membership also takes the group out of 76's list.
        ok(DELETE, P + "/member?id=" + ids.get(1), null, null);
        assertEquals(List.of(), ok(GET, P + "/user/self/group", null, "$"));
    }
}
