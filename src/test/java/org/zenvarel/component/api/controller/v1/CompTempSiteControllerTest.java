/*
 * Exercises template headers and their line parameters through the site endpoints. Headers are
 * created in batches with nested lines, must have unique codes, can be filtered by code, name and
 * enabled flag, and take their lines' parameters with them when deleted. Parameters can be posted
 * with an explicit lineId or under a line's URL, where the owning header id is filled in from the
 * line.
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

class CompTempSiteControllerTest extends ApiTest {

    static final String HEADER = "/v1/component/template";
    static final String PARAM = "/v1/component/template/param";

    @Test
    void templatesAreCreatedWithLinesListedAndDeleted() throws Exception {
        // Ids follow request order: ids.get(0) is st-vue with two lines, ids.get(1) is st-java,
        // created disabled.
        List<Integer> ids = ok(POST, HEADER, "[{\"templateCode\":\"st-vue\",\"templateName\":\"Vue page\",\"lineList\":[{\"path\":\"a.vue\"},{\"path\":\"b.vue\"}]},"
                + "{\"templateCode\":\"st-java\",\"templateName\":\"Java service\",\"enabledFlag\":false}]", "$[*].id");
        refused(POST, HEADER, "[{\"templateCode\":\"st-vue\"}]", "error.hsop_componnet.template_code_existed");

        // Both codes match the prefix; the listing returns st-java before st-vue.
        assertEquals(List.of("st-java", "st-vue"), ok(GET, HEADER + "?templateCode=st-", null, "$.content[*].templateCode"));
        // templateName=page matches "Vue page" as part of the name, and enabledFlag=true drops the
        // disabled st-java.
        assertEquals(List.of("st-vue"), ok(GET, HEADER + "?templateCode=st-&templateName=page&enabledFlag=true", null, "$.content[*].templateCode"));
        assertEquals(List.of("a.vue", "b.vue"), ok(GET, HEADER + "/" + ids.get(0), null, "$.lineList[*].path"));

        // The update renames st-java and enables it, which the filter on the next line depends on.
        ok(PUT, HEADER, "{\"id\":" + ids.get(1) + ",\"templateCode\":\"st-java\",\"templateName\":\"Spring\",\"enabledFlag\":true}", null);
        assertEquals(List.of("st-java"), ok(GET, HEADER + "?templateName=Spring&enabledFlag=true", null, "$.content[*].templateCode"));

        Integer line = ok(GET, HEADER + "/" + ids.get(0), null, "$.lineList[0].id");
        // A parameter is added before the header is deleted so the last check can show the delete
        // reaches parameters through the line.
        ok(POST, PARAM + "/" + line, "[{\"paramCode\":\"title\"}]", null);
        ok(DELETE, HEADER, "{\"id\":" + ids.get(0) + "}", null);
        assertEquals(List.of(), ok(GET, HEADER + "?templateCode=st-vue", null, "$.content"));
        assertEquals(List.of(), ok(GET, PARAM + "/" + line, null, "$.content"));
    }

    @Test
    void templateParametersAreMaintained() throws Exception {
        Integer header = ok(POST, HEADER, "[{\"templateCode\":\"st-param\",\"lineList\":[{\"path\":\"p.ftl\"}]}]", "$[0].id");
        Integer line = ok(GET, HEADER + "/" + header, null, "$.lineList[0].id");
        List<Integer> ids = ok(POST, PARAM, "[{\"lineId\":" + line + ",\"paramCode\":\"a\"},{\"lineId\":" + line + ",\"paramCode\":\"b\"}]", "$[*].id");
        // Posting under the line's URL sets each parameter's headerId from that line's header.
        assertEquals(List.of(header), ok(POST, PARAM + "/" + line, "[{\"paramCode\":\"c\"}]", "$[*].headerId"));
        // A parameter without paramCode fails validation even though its lineId is valid.
        refused(POST, PARAM, "[{\"lineId\":" + line + "}]", "error.validation");
        // Line id 0 does not exist, so no header can be derived for the parameter.
        refused(POST, PARAM + "/0", "[{\"paramCode\":\"d\"}]", "error.template.line_not_found");

        ok(PUT, PARAM, "[{\"id\":" + ids.get(0) + ",\"paramCode\":\"a2\"}]", null);
        ok(DELETE, PARAM, "{\"id\":" + ids.get(1) + "}", null);
        // After the update and delete, the line holds c and a2, listed in that order.
        assertEquals(List.of("c", "a2"), ok(GET, PARAM + "/" + line, null, "$.content[*].paramCode"));
        ok(DELETE, PARAM + "/batch", "[{\"id\":" + ids.get(0) + "}]", null);
        assertEquals(List.of("c"), ok(GET, PARAM + "/" + line, null, "$.content[*].paramCode"));
    }
}
