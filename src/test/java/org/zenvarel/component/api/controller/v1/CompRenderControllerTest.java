/*
 * Tests the rendering endpoints that return zip archives of templates filled with parameter
 * values. The archives cover a component, an application, a product, configurations singly or in
 * batch, and a generated front end, and one test also uploads a batch into Git. unzip fetches a
 * response's bytes and maps each entry name to its text in archive order. values writes the
 * paramValueList JSON that pairs parameter ids with values by position.
 */
package org.zenvarel.component.api.controller.v1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.http.HttpMethod.PUT;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.jgit.api.Git;
import org.junit.jupiter.api.Test;
import org.springframework.util.FileSystemUtils;
import org.zenvarel.component.ApiTest;

class CompRenderControllerTest extends ApiTest {

    private static final String RENDER = "/v1/0/component/render/";

    /**
     * The zip's entries: path to text.
     */
    private Map<String, String> unzip(String url) throws Exception {
        Map<String, String> files = new LinkedHashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(call(GET, url, null).getResponse().getContentAsByteArray()))) {
            // getNextEntry returns null after the last entry, and readAllBytes stops at the end of
            // the current entry, so each value holds one file; new String decodes with the
            // platform charset.
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                files.put(entry.getName(), new String(zip.readAllBytes()));
            }
        }
        return files;
    }

    /**
     * values(params, "Orders") gives "paramValueList":[{"paramId":<first
     * id>,"paramValue":"Orders"}]; every pair but the first is preceded by a comma, and each value
     * needs a parameter at the same index or get throws.
     */
    private String values(List<Integer> params, String... values) {
        StringBuilder body = new StringBuilder("\"paramValueList\":[");
        for (int i = 0; i < values.length; i++) {
            body.append(i == 0 ? "" : ",").append("{\"paramId\":").append(params.get(i)).append(",\"paramValue\":\"").append(values[i]).append("\"}");
        }
        return body.append("]").toString();
    }

    @Test
    void componentsAndTheirApplicationsAndProductsArePackaged() throws Exception {
        List<Integer> params = template("rd-grid", "parent", new String[][]{{"src/grid.txt", "grid ${title}"}}, "title");
        Integer component = ok(POST, CompConfigControllerTest.CONFIG + "/component-parent", "{\"componentName\":\"rd-grid\",\"componentVersion\":\"2.0\","
                + values(params, "Orders") + "}", "$.id");
        // The component zip holds the template file with title replaced by Orders.
        assertEquals(Map.of("src/grid.txt", "grid Orders"), unzip(RENDER + "comp-package.zip?componentId=" + component));
        refused(GET, RENDER + "comp-package.zip?componentId=0", null, "error.version.not_found");

        headers.set("X-User-Id", "151");
        Integer app = ok(POST, "/v1/0/application-headers", "{\"name\":\"rd-app\"}", "$.id");
        Integer appLine = ok(POST, "/v1/0/applications", "{\"appHeaderId\":" + app + ",\"version\":\"1.0\",\"templateCode\":\"rd-grid\","
                + "\"dependList\":[{\"componentId\":" + component + "}]}", "$.id");
        // In the application package the file sits under a folder named after the component and
        // its version, rd-grid-2.0; the product that depends on that application yields the same
        // layout.
        assertEquals(Map.of("rd-grid-2.0/src/grid.txt", "grid Orders"), unzip(RENDER + "app-package.zip?applicationId=" + appLine));
        Integer product = ok(POST, "/v1/0/product-headers", "{\"name\":\"rd-suite\"}", "$.id");
        Integer productLine = ok(POST, "/v1/0/products", "{\"headerId\":" + product + ",\"version\":\"1.0\",\"dependList\":"
                + "[{\"dependType\":\"application\",\"headerId\":" + app + ",\"lineId\":" + appLine + "}]}", "$.id");
        assertEquals(Map.of("rd-grid-2.0/src/grid.txt", "grid Orders"), unzip(RENDER + "product-package.zip?productId=" + productLine));

        // The application is released, approved and marked mergeable, after which
        // config-base-package holds the file under rd-grid without a version and with title
        // rendered empty, giving "grid ".
        ok(PUT, "/v1/0/applications/release", "{\"id\":" + appLine + ",\"appHeaderId\":" + app + "}", null);
        ok(PUT, "/v1/0/applications/approve", "{\"id\":" + appLine + ",\"status\":\"APPROVED\"}", null);
        ok(PUT, "/v1/0/applications/merge-able-flag", "{\"id\":" + appLine + ",\"appHeaderId\":" + app + ",\"mergeAbleFlag\":true}", null);
        assertEquals("grid ", unzip(RENDER + "config-base-package.zip").get("rd-grid/src/grid.txt"));
    }

    @Test
    void configurationsArePackagedExportedAndUploaded() throws Exception {
        List<Integer> params = template("rd-page", "line", new String[][]{{"page.txt", "page ${title}"}}, "title");
        headers.set("X-User-Id", "152");
        File repo = new File("target/test-data/git/rd.git");
        FileSystemUtils.deleteRecursively(repo);
        // One configuration is plain and one belongs to project RD with the relative gitAddress
        // rd.git; the later clone of target/test-data/git/rd.git shows that this name lands there.
        Integer first = ok(POST, CompConfigControllerTest.CONFIG, "{\"configName\":\"rd-one\",\"templateCode\":\"rd-page\"," + values(params, "One") + "}", "$.id");
        Integer second = ok(POST, CompConfigControllerTest.CONFIG + "/project", "{\"configName\":\"rd-two\",\"templateCode\":\"rd-page\","
                + "\"projectCode\":\"RD\",\"gitAddress\":\"rd.git\"," + values(params, "Two") + "}", "$.id");
        // A single configuration's zip puts files at the root, whereas the batch zip prefixes each
        // with id-configName, as in <first>-rd-one/page.txt.
        assertEquals(Map.of("page.txt", "page One"), unzip(RENDER + "config-package.zip?configCompId=" + first));
        assertEquals(Map.of(first + "-rd-one/page.txt", "page One", second + "-rd-two/page.txt", "page Two"),
                unzip(RENDER + "batch-config-package.zip?configIdList=" + first + "," + second));

        // configIds comes back as text; with only the second configuration uploaded it is that id
        // in decimal.
        assertEquals(String.valueOf(second), ok(GET, RENDER + "batch-upload?projectCode=RD&configIdList=" + second, null, "$.configIds"));
        File clone = new File("target/test-data/rd-clone");
        FileSystemUtils.deleteRecursively(clone);
        Git.cloneRepository().setURI(repo.toURI().toString()).setDirectory(clone).call().close();
        assertEquals("page Two", Files.readString(clone.toPath().resolve("page.txt")));
    }

    @Test
    void aFrontEndIsGeneratedFromTheRequestValues() throws Exception {
        // No parameter codes are given here, yet rendering fills all four placeholders from the
        // query values.
        template("rd-front", "line", new String[][]{{"init.sh", "new ${name} ${subModuleName} ${hzeroVersion} ${projectCode}"}});
        Integer header = ok(GET, CompConfigControllerTest.CONFIG + "/template-by-template-code?templateCode=rd-front", null, "$.id");
        String query = "&name=shop&subModuleName=orders&hzeroVersion=1.5&projectCode=RD";
        assertEquals(Map.of("init.sh", "new shop orders 1.5 RD"), unzip(RENDER + "quick-hzero-front.zip?tempHeaderId=" + header + query));
        // tempHeaderId 0 names no template.
        refused(GET, RENDER + "quick-hzero-front.zip?tempHeaderId=0" + query, null, "error.template.not_found");
        // A template whose variable no request value supplies fails with error.render.failed.
        template("rd-broken", "line", new String[][]{{"x.txt", "${undeclared}"}});
        Integer broken = ok(GET, CompConfigControllerTest.CONFIG + "/template-by-template-code?templateCode=rd-broken", null, "$.id");
        refused(GET, RENDER + "quick-hzero-front.zip?tempHeaderId=" + broken + query, null, "error.render.failed");
    }
}
