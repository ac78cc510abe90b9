/*
 * Adds two members to a product header and makes one OWNER. It removes the other member and shows
 * that the new owner can delete the product. The creator, user 105, is listed as a member too.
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

class ProductMemberControllerTest extends ApiTest {

    @Test
    void productMembersAreMaintainedAndGiveRights() throws Exception {
        headers.set("X-User-Id", "105");
        Integer product = ok(POST, "/v1/0/product-headers", "{\"name\":\"pm-suite\"}", "$.id");
        String members = "/v1/0/product-members";
        // The answer lists the new members' ids in request order, so index 0 is user 106 and index
        // 1 is user 107.
        List<Integer> ids = ok(POST, members + "?dataId=" + product, "[{\"userId\":106},{\"userId\":107}]", "$[*].id");
        assertEquals("OWNER", ok(PUT, members, "{\"id\":" + ids.get(0) + ",\"roleCode\":\"OWNER\"}", "$.roleCode"));
        // The same delete under path segment 5 is refused, while under 0 it succeeds just below.
        refused(DELETE, "/v1/5/product-members/" + ids.get(1), null, "error.member.permission_denied");
        ok(DELETE, members + "/" + ids.get(1), null, null);
        // After 107 is removed, 106 is listed ahead of the creator 105.
        assertEquals(List.of(106, 105), ok(GET, members + "?dataId=" + product, null, "$.content[*].userId"));
        headers.set("X-User-Id", "106");
        // User 106, made OWNER above, can delete the product.
        ok(DELETE, "/v1/0/product-headers/delete-product", "{\"id\":" + product + "}", null);
    }
}
