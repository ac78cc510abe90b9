/*
 * Covers the application-version endpoints. A version with a component dependency is created,
 * moved through release, recall, approval and flag updates, versioned up with its dependencies
 * carried over, and deleted only by its creator. Another test inserts a team membership straight
 * through the repository to drive a batch version-up limited to one team. The last test
 * round-trips an uploaded document through the download endpoint by its returned fileKey.
 */
package org.zenvarel.component.api.controller.v1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.DELETE;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.http.HttpMethod.PUT;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import java.util.List;
import java.util.Map;

import com.jayway.jsonpath.JsonPath;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.zenvarel.component.ApiTest;
import org.zenvarel.component.domain.entity.MajorTeamMember;
import org.zenvarel.component.domain.repository.MajorTeamMemberRepository;

class ApplicationControllerTest extends ApiTest {

    private static final String APPS = ApplicationHeaderControllerTest.APPS;

    @Autowired
    private MajorTeamMemberRepository majorTeamMemberRepository;

    /**
     * extra is spliced verbatim after the name field, so it must begin with a comma, as in
     * ,"teamId":900; an empty string yields just {"name":"..."}.
     */
    private Integer app(String name, String extra) throws Exception {
        return ok(POST, ApplicationHeaderControllerTest.HEADERS, "{\"name\":\"" + name + "\"" + extra + "}", "$.id");
    }

    @Test
    void versionsMoveThroughApprovalAndCarryTheirDependencies() throws Exception {
        headers.set("X-User-Id", "91");
        importRows("COMP-TEMPLATE", new String[]{"componentName"}, new String[]{"ap-grid"});
        importRows("COMP-VERSION", new String[]{"componentName", "componentVersion"}, new String[]{"ap-grid", "3.1"});
        // The path picks both id and componentId of the newest version row into one map: id is the
        // component version line and componentId its component.
        Map<String, Integer> compLine = ok(GET, "/v1/0/component-export/version?size=1&sort=id,desc", null, "$.content[0]['id','componentId']");
        Integer app = app("ap-orders", "");
        Integer line = ok(POST, APPS, "{\"appHeaderId\":" + app + ",\"version\":\"1.0.0\",\"dependList\":[{\"componentId\":"
                + compLine.get("componentId") + ",\"compLineId\":" + compLine.get("id") + "}]}", "$.id");
        String version = "{\"id\":" + line + ",\"appHeaderId\":" + app;
        // relate reports the components a version depends on, here the imported ap-grid 3.1.
        assertEquals(Map.of("name", "ap-grid", "version", "3.1"), ok(GET, APPS + "/" + line + "/relate", null, "$[0]['name','version']"));
        String conflict = APPS + "/depend-conflict?componentId=" + compLine.get("componentId");
        // Checked against compLineId 0, a version the application does not use, the application
        // line is reported as conflicting; checked against the version it does use, the list is
        // empty.
        assertEquals(List.of(line), ok(POST, conflict, "[{\"appLineId\":" + line + ",\"compLineId\":0}]", "$[*].appLineId"));
        assertEquals(List.of(), ok(POST, conflict, "[{\"appLineId\":" + line + ",\"compLineId\":" + compLine.get("id") + "}]", "$"));

        // Release then recall brings the status back to NEW; a second release followed by approve
        // with REJECTED leaves REJECTED, as get-version confirms below.
        ok(PUT, APPS + "/release", version + "}", null);
        assertEquals("NEW", ok(PUT, APPS + "/recall", version + "}", "$.status"));
        ok(PUT, APPS + "/release", version + "}", null);
        ok(PUT, APPS + "/approve", "{\"id\":" + line + ",\"status\":\"REJECTED\"}", null);
        // The following updates each send the id and appHeaderId and change one field, and all of
        // their results are asserted together in the single get-version read.
        ok(PUT, APPS, version + ",\"description\":\"orders\"}", null);
        ok(PUT, APPS + "/visible", version + ",\"visibleFlag\":true}", null);
        ok(PUT, APPS + "/config-flag", version + ",\"configFlag\":true}", null);
        ok(PUT, APPS + "/merge-able-flag", version + ",\"mergeAbleFlag\":true}", null);
        ok(PUT, APPS + "/doc-publish", version + "}", null);
        assertEquals(Map.of("name", "ap-orders", "status", "REJECTED", "description", "orders", "visibleFlag", true, "configFlag", true,
                "mergeAbleFlag", true, "docApprovalFlag", true), ok(GET, APPS + "/get-version?id=" + line, null,
                "$['name','status','description','visibleFlag','configFlag','mergeAbleFlag','docApprovalFlag']"));

        Integer next = ok(PUT, APPS + "/version-up", "{\"appHeaderId\":" + app + ",\"version\":\"1.1.0\"}", "$.id");
        assertEquals(List.of(compLine.get("id")), ok(GET, APPS + "/" + next, null, "$.dependList[*].compLineId"));

        // User 92 is not a member of the application and is refused the delete, while the creator
        // 91 succeeds.
        headers.set("X-User-Id", "92");
        refused(DELETE, APPS, version + "}", "error.member.permission_denied");
        headers.set("X-User-Id", "91");
        ok(DELETE, APPS, version + "}", null);
        // After deletion the line is not found and its relate list is empty, so the dependency
        // rows go with it.
        refused(GET, APPS + "/" + line, null, "error.version.not_found");
        assertEquals(List.of(), ok(GET, APPS + "/" + line + "/relate", null, "$"));
    }

    @Test
    void aTeamWithThePublishRightVersionsUpItsApplications() throws Exception {
        headers.set("X-User-Id", "93");
        // User 93 becomes MAINTAINER of team 900 without any endpoint; ap-team belongs to that
        // team, while ap-other belongs to team 901.
        MajorTeamMember member = new MajorTeamMember();
        member.setDataId(900L);
        member.setUserId(93L);
        member.setRoleCode("MAINTAINER");
        member.setEnabledFlag(true);
        majorTeamMemberRepository.insertSelective(member);
        Integer mine = app("ap-team", ",\"teamId\":900");
        Integer other = app("ap-other", ",\"teamId\":901");
        ok(POST, APPS, "{\"appHeaderId\":" + mine + ",\"version\":\"1.0\"}", null);
        ok(POST, APPS, "{\"appHeaderId\":" + other + ",\"version\":\"1.0\"}", null);

        // Both header ids are sent, but only ap-team is versioned up and returned, since ap-other
        // belongs to team 901.
        assertEquals(List.of(mine), ok(PUT, APPS + "/batch/version-up?version=2.0&teamId=900", "[" + mine + "," + other + "]", "$[*].appHeaderId"));
        // The new 2.0 version is listed before the existing 1.0.
        assertEquals(List.of("2.0", "1.0"), ok(GET, ApplicationHeaderControllerTest.HEADERS + "/version-list/" + mine, null, "$.applicationList[*].version"));
        headers.set("X-User-Id", "94");
        // User 94 has no membership in team 900, so the same batch is refused.
        refused(PUT, APPS + "/batch/version-up?version=3.0&teamId=900", "[" + mine + "]", "error.member.permission_denied");
    }

    @Test
    void documentsAreDownloadedByTheirFileKey() throws Exception {
        // Uploads a small markdown file as a multipart request and reads the fileKey from the JSON
        // reply.
        String stored = mvc.perform(multipart("/v1/component/template/line/upload")
                .file(new MockMultipartFile("file", "guide.md", null, "read me".getBytes()))).andReturn().getResponse().getContentAsString();
        String fileKey = JsonPath.read(stored, "$.fileKey");
        assertEquals("read me", call(GET, "/v1/applications/doc-download?fileKey=" + fileKey, null).getResponse().getContentAsString());
        // A fileKey that climbs out of the storage directory with ../ is answered with
        // error.file.not_found.
        refused(GET, "/v1/applications/doc-download?fileKey=../component.mv.db", null, "error.file.not_found");
    }
}
