/*
 * Covers template lines: direct CRUD, single-file and zip uploads that become stored files and
 * lines, and syncing a git branch into a header's lines. A zip upload merges into a header's
 * existing lines, reuses line ids for paths it already holds, and drops other lines only when
 * clearFlag is set. Git sync first looks up a header by gitAddress and gitBranch, then reads the
 * branch from the repository, so the two failures come back as different error codes.
 */
package org.zenvarel.component.api.controller.v1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.http.HttpMethod.DELETE;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.http.HttpMethod.PUT;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.jayway.jsonpath.JsonPath;
import org.eclipse.jgit.api.Git;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.util.FileSystemUtils;
import org.zenvarel.component.ApiTest;

class CompTempLineSiteControllerTest extends ApiTest {

    private static final String LINE = "/v1/component/template/line";

    /**
     * Sends the bytes as the multipart part "file" with no content type and returns the raw body
     * without checking the status, so error bodies can be read with JsonPath just like successful
     * ones.
     */
    private String upload(String url, String name, byte[] bytes) throws Exception {
        MvcResult result = mvc.perform(multipart(url).file(new MockMultipartFile("file", name, null, bytes))).andReturn();
        return result.getResponse().getContentAsString();
    }

    /**
     * Extra is spliced into the JSON object as it stands, so it must be empty or begin with a
     * comma, as in ",\"gitBranch\":\"main\"".
     */
    private Integer header(String code, String extra) throws Exception {
        return ok(POST, "/v1/component/template", "[{\"templateCode\":\"" + code + "\"" + extra + "}]", "$[0].id");
    }

    @Test
    void linesAreMaintainedWithTheirParameters() throws Exception {
        Integer header = header("lt-lines", "");
        // Ids come back in request order: ids.get(0) is path a, ids.get(1) is path b.
        List<Integer> ids = ok(POST, LINE, "[{\"headerId\":" + header + ",\"path\":\"a\"},{\"headerId\":" + header + ",\"path\":\"b\"}]", "$[*].id");
        ok(PUT, LINE, "[{\"id\":" + ids.get(0) + ",\"path\":\"a2\"}]", null);
        // The parameter hangs off line b so that deleting b below also shows its parameters go
        // with it, checked at the end of the test.
        ok(POST, "/v1/component/template/param/" + ids.get(1), "[{\"paramCode\":\"p\"}]", null);
        ok(DELETE, LINE, "{\"id\":" + ids.get(1) + "}", null);
        assertEquals(List.of("a2"), ok(GET, LINE + "/" + header, null, "$.content[*].path"));
        assertEquals(List.of(), ok(GET, "/v1/component/template/param/" + ids.get(1), null, "$.content"));
    }

    @Test
    void filesAndZipsAreStoredAsLines() throws Exception {
        // The returned fileUrl is a file URI, so Paths.get can open it and the stored bytes can be
        // compared with what was sent.
        String fileUrl = JsonPath.read(upload(LINE + "/upload", "a.ftl", "A".getBytes()), "$.fileUrl");
        assertEquals("A", Files.readString(Paths.get(URI.create(fileUrl))));

        Integer header = header("lt-zip", ",\"lineList\":[{\"path\":\"old.txt\"}]");
        // Plain text under a .zip name is rejected by content, not by file extension.
        assertEquals("error.file.not_zip", JsonPath.read(upload(LINE + "/upload/zip/" + header, "x.zip", "text".getBytes()), "$.code"));
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            // The directory entry "src/" produces no line; only src/main.ftl is added, next to the
            // old.txt line the header already had.
            out.putNextEntry(new ZipEntry("src/"));
            out.putNextEntry(new ZipEntry("src/main.ftl"));
            out.write("main".getBytes());
        }
        String first = upload(LINE + "/upload/zip/" + header, "t.zip", zip.toByteArray());
        assertEquals("main", Files.readString(Paths.get(URI.create(JsonPath.read(first, "$[0].fileUrl")))));
        assertEquals(List.of("old.txt", "src/main.ftl"), ok(GET, LINE + "/" + header, null, "$.content[*].path"));
        // Uploading the identical archive again returns the same line ids rather than creating
        // duplicates.
        String again = upload(LINE + "/upload/zip/" + header, "t.zip", zip.toByteArray());
        assertEquals((Object) JsonPath.read(first, "$[*].lineId"), JsonPath.read(again, "$[*].lineId"));
        // With clearFlag=true, lines whose paths are not in the archive are removed, so old.txt
        // disappears.
        upload(LINE + "/upload/zip/" + header + "?clearFlag=true", "t.zip", zip.toByteArray());
        assertEquals(List.of("src/main.ftl"), ok(GET, LINE + "/" + header, null, "$.content[*].path"));
    }

    @Test
    void gitBranchIsSyncedIntoLines() throws Exception {
        File repo = new File("target/test-data/git/lt.git");
        // The repository is deleted before init so a rerun starts from a fresh single-commit
        // history.
        FileSystemUtils.deleteRecursively(repo);
        try (Git git = Git.init().setDirectory(repo).setInitialBranch("main").call()) {
            Files.writeString(repo.toPath().resolve("page.ftl"), "hello");
            git.add().addFilepattern(".").call();
            git.commit().setMessage("page").setAuthor("t", "t@t").setCommitter("t", "t@t").call();
        }
        Integer header = header("lt-git", ",\"gitAddress\":\"lt.git\",\"gitBranch\":\"main\"");
        assertEquals(List.of("page.ftl"), ok(GET, LINE + "/sync?gitAddress=lt.git&gitBranch=main", null, "$[*].path"));
        assertEquals(List.of("page.ftl"), ok(GET, LINE + "/" + header, null, "$.content[*].path"));
        // No header uses branch dev, so the header lookup fails before any git access.
        refused(GET, LINE + "/sync?gitAddress=lt.git&gitBranch=dev", null, "error.template.not_found");
        // The header now points at the absolute repository path on branch dev, so the lookup
        // succeeds and the failure moves to the missing branch.
        ok(PUT, "/v1/component/template", "{\"id\":" + header + ",\"templateCode\":\"lt-git\",\"enabledFlag\":true,\"tempType\":\"line\","
                + "\"gitAddress\":\"" + repo.getAbsolutePath() + "\",\"gitBranch\":\"dev\"}", null);
        refused(GET, LINE + "/sync?gitAddress=" + repo.getAbsolutePath() + "&gitBranch=dev", null, "error.template.git_branch_not_found");
        // The failed sync leaves the repository's working file in place.
        assertTrue(new File(repo, "page.ftl").exists());
    }
}
