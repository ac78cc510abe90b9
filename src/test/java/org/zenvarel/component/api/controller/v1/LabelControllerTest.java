/*
 * Walks label endpoints through one ordered scenario: creating labels, listing them through
 * several list endpoints, editing, disabling and deleting them. It works at the site path and at
 * the organization path with id 5. Later steps use the ids saved from the first creates, so the
 * steps only hold in this order.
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

class LabelControllerTest extends ApiTest {

    private static final String SITE = "/v1/component/labels";
    /**
     * ORG differs from SITE only by the path segment 5, and the loop below shows that a label
     * created at SITE is also listed from ORG.
     */
    private static final String ORG = "/v1/5/component/labels";

    @Test
    void labelsAreCodedListedAndMaintained() throws Exception {
        // The code sent is unrelated to the name, so the ORG list below matches on name alone.
        String body = "{\"labelCode\":\"sent\",\"labelName\":\"lb-org\",\"remark\":\"r\",\"defineType\":\"CUSTOM\"}";
        ok(POST, ORG, body, null);
        Integer custom = ok(POST, SITE, "{\"labelCode\":\"lb-own\",\"labelName\":\"lb-own\",\"defineType\":\"CUSTOM\"}", "$.labelId");
        // No labelCode is given here, so later checks on this label use only its id and name.
        Integer predefined = ok(POST, SITE, "{\"labelName\":\"lb-pre\",\"defineType\":\"PREDEFINE\",\"_tls\":{}}", "$.labelId");
        // lb-own was created just above, so the duplicate code is refused even though this request
        // has no defineType.
        refused(POST, SITE, "{\"labelCode\":\"lb-own\",\"labelName\":\"again\"}", "error.hsop_componnet.label_code_existed");
        // With no name or code the request fails validation before any save.
        refused(POST, ORG, "{\"defineType\":\"CUSTOM\"}", "error.validation");

        assertEquals(List.of("lb-org"), ok(GET, ORG + "/label-categories?defineType=CUSTOM&labelName=lb-org", null, "$.content[*].labelName"));
        // The filter own finds lb-own, so labelName matches a part of the name, not only a prefix.
        assertEquals(List.of("lb-own"), ok(GET, SITE + "/label-categories?defineType=CUSTOM&labelName=own", null, "$.content[*].labelName"));
        assertEquals(List.of("lb-pre"), ok(GET, SITE + "/app/label-categories?defineType=PREDEFINE&labelName=lb-", null, "$.content[*].labelName"));
        // All three labels' names start with lb-, yet only the PREDEFINE one is returned, so this
        // list holds predefined labels only.
        assertEquals(List.of(predefined), ok(GET, SITE + "/predefine-label?labelName=lb-", null, "$.content[*].labelId"));
        for (String list : List.of(ORG + "/label-categories", SITE + "/label-categories", SITE + "/app/label-categories")) {
            assertEquals(List.of("lb-own"), ok(GET, list + "?defineType=CUSTOM&labelCode=lb-own", null, "$.content[*].labelCode"));
        }

        assertEquals("renamed", ok(PUT, SITE, "{\"labelId\":" + custom + ",\"labelName\":\"renamed\"}", "$.labelName"));
        // The answer carries the saved flag, false here.
        assertEquals(false, ok(PUT, SITE + "/enable-disable", "{\"labelId\":" + custom + ",\"enabledFlag\":false}", "$.enabledFlag"));
        // Renaming and disabling left the code unchanged.
        assertEquals("lb-own", ok(GET, SITE + "/" + custom, null, "$.labelCode"));

        // The app-side delete refuses predefined labels, while the site delete below removes the
        // same label.
        refused(DELETE, SITE + "/app-side", "{\"labelId\":" + predefined + "}", "error.hsop_componnet.label_predefine_not_delete");
        // A label created at SITE can be deleted through the ORG path.
        ok(DELETE, ORG, "{\"labelId\":" + custom + "}", null);
        ok(DELETE, SITE, "{\"labelId\":" + predefined + "}", null);
        assertEquals(List.of(), ok(GET, SITE + "/label-categories?defineType=PREDEFINE&labelName=lb-", null, "$.content"));
        // The renamed custom label is gone after its delete.
        assertEquals(List.of(), ok(GET, SITE + "/app/label-categories?defineType=CUSTOM&labelName=renamed", null, "$.content"));
    }
}
