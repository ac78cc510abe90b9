/*
 * Tests the component configuration endpoints: finding templates and their parameters, saving
 * configurations with parameter values, parent links and a per-user cart. It also pushes project
 * configurations into a local Git repository and creates parent components from the parent
 * template. Each test first builds a template through the ApiTest template helper. Its returned
 * list is compared with the parameter ids the endpoints report.
 */
package org.zenvarel.component.api.controller.v1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.springframework.http.HttpMethod.DELETE;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.http.HttpMethod.PUT;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.eclipse.jgit.api.Git;
import org.junit.jupiter.api.Test;
import org.springframework.util.FileSystemUtils;
import org.zenvarel.component.ApiTest;

class CompConfigControllerTest extends ApiTest {

    /**
     * Package-visible so that CompRenderControllerTest posts configurations through the same path.
     */
    static final String CONFIG = "/v1/0/component/config";

    @Test
    void templatesAndParametersAreFoundForConfiguring() throws Exception {
        // Template cc-svc has one file, a.txt, whose content uses the name parameter.
        List<Integer> params = template("cc-svc", "app", new String[][]{{"a.txt", "${name}"}}, "name");
        headers.set("X-User-Id", "121");
        Integer app = ok(POST, "/v1/0/application-headers", "{\"name\":\"cc-app\"}", "$.id");
        // The version refers to cc-svc by templateCode, which is how app-template finds the
        // template's parameters from appLineId alone.
        Integer appLine = ok(POST, "/v1/0/applications", "{\"appHeaderId\":" + app + ",\"version\":\"1.0\",\"templateCode\":\"cc-svc\"}", "$.id");

        // With frontFlag=true the reply carries the template's line list, here the single path
        // a.txt.
        assertEquals(List.of("a.txt"), ok(GET, CONFIG + "/template-by-template-code?templateCode=cc-svc&frontFlag=true", null, "$.lineList[*].path"));
        refused(GET, CONFIG + "/template-by-template-code?templateCode=cc-none", null, "error.template.not_found");
        assertEquals(params, ok(GET, CONFIG + "/app-template?appLineId=" + appLine, null, "$[*].id"));
        Integer header = ok(GET, CONFIG + "/template-by-template-code?templateCode=cc-svc", null, "$.id");
        assertEquals(List.of("name"), ok(GET, CONFIG + "/template-param/" + header, null, "$[*].paramCode"));
        assertEquals(params, ok(GET, CONFIG + "/template-param-by-code/cc-svc", null, "$[*].id"));
    }

    @Test
    void configurationsKeepTheirValuesChildrenAndCart() throws Exception {
        List<Integer> params = template("cc-cfg", "line", new String[][]{{"a.txt", "${name}"}}, "name");
        headers.set("X-User-Id", "122");
        // Format string for a one-value paramValueList; %s receives p for the parent and c for the
        // child.
        String value = "\"paramValueList\":[{\"paramId\":" + params.get(0) + ",\"paramValue\":\"%s\"}]";
        Integer parent = ok(POST, CONFIG, "{\"configName\":\"cc-parent\",\"templateCode\":\"cc-cfg\"," + String.format(value, "p") + "}", "$.id");
        Integer child = ok(POST, CONFIG, "{\"configName\":\"cc-child\",\"parentId\":" + parent + ",\"templateCode\":\"cc-cfg\"}", "$.id");
        // An update without an id is refused as error.not_null; the child, saved without values,
        // gets its value c through the next update.
        refused(PUT, CONFIG, "{\"configName\":\"cc-x\"}", "error.not_null");
        ok(PUT, CONFIG, "{\"id\":" + child + "," + String.format(value, "c") + "}", null);

        // config-comp lists newest first, child before parent; config-comp-level nests the child
        // under the parent, which the deep scan ..id flattens back into parent then child.
        assertEquals(List.of(child, parent), ok(GET, CONFIG + "/config-comp", null, "$.content[*].id"));
        assertEquals(List.of(parent, child), ok(GET, CONFIG + "/config-comp-level?configName=cc-", null, "$.content[*]..id"));
        // Reading the parent returns the parent and its child, each with its own value.
        assertEquals(List.of("p", "c"), ok(GET, CONFIG + "/" + parent, null, "$[*].paramList[0].paramValue.paramValue"));
        // The child is added to user 122's cart, listed, and removed again by id in an array body.
        ok(POST, CONFIG + "/cart?configId=" + child, null, null);
        assertEquals(List.of(child), ok(GET, CONFIG + "/cart", null, "$[*].id"));
        ok(DELETE, CONFIG + "/cart", "[{\"id\":" + child + "}]", null);
        assertEquals(List.of(), ok(GET, CONFIG + "/cart", null, "$"));
        // Configurations belong to their creator, so user 123 lists none.
        headers.set("X-User-Id", "123");
        assertEquals(List.of(), ok(GET, CONFIG + "/config-comp", null, "$.content"));
    }

    @Test
    void projectConfigurationsArePushedToTheirGitRepository() throws Exception {
        List<Integer> params = template("cc-git", "line", new String[][]{{"src/app.txt", "app=${name}"}}, "name");
        headers.set("X-User-Id", "124");
        // A fresh directory under target serves as the Git remote; it is deleted first so no
        // earlier run leaves history behind.
        File repo = new File("target/test-data/git/cc.git");
        FileSystemUtils.deleteRecursively(repo);
        Integer config = ok(POST, CONFIG + "/project", "{\"configName\":\"cc-proj\",\"templateCode\":\"cc-git\",\"projectCode\":\"CC\","
                + "\"paramValueList\":[{\"paramId\":" + params.get(0) + ",\"paramValue\":\"shop\"}]}", "$.id");
        // Without a gitAddress the upload is refused, and the project-git list stays empty until
        // the address is set.
        refused(GET, CONFIG + "/upload-package?configId=" + config, null, "error.config.git_address_empty");
        Integer project = ok(GET, CONFIG + "/project?projectCode=CC", null, "$.content[0].configProjectId");
        assertEquals(List.of(), ok(GET, CONFIG + "/project-git?projectCode=CC", null, "$.content"));
        // The absolute path of repo is stored as gitAddress and read back unchanged.
        ok(PUT, CONFIG + "/project-git", "[{\"id\":" + project + ",\"gitAddress\":\"" + repo.getAbsolutePath() + "\"}]", null);
        assertEquals(repo.getAbsolutePath(), ok(GET, CONFIG + "/project/" + config, null, "$[0].gitAddress"));
        assertEquals(List.of(config), ok(GET, CONFIG + "/config-comp-project-group?projectCode=CC", null, "$.content[0].children[*].id"));

        // The first upload renders the template, and the clone shows src/app.txt with name
        // replaced by shop.
        ok(GET, CONFIG + "/upload-package?configId=" + config, null, null);
        File clone = new File("target/test-data/cc-clone");
        FileSystemUtils.deleteRecursively(clone);
        Git.cloneRepository().setURI(repo.toURI().toString()).setDirectory(clone).call().close();
        assertEquals("app=shop", Files.readString(clone.toPath().resolve("src/app.txt")));
        // A file committed and pushed from the clone stands for content already in the repository;
        // with cover=true the next upload replaces it, so after a pull old.txt is gone while
        // app.txt is still rendered.
        Files.writeString(clone.toPath().resolve("old.txt"), "old");
        try (Git git = Git.open(clone)) {
            git.add().addFilepattern(".").call();
            git.commit().setMessage("old").setAuthor("t", "t@t").setCommitter("t", "t@t").call();
            git.push().call();
        }
        ok(GET, CONFIG + "/upload-package?configId=" + config + "&cover=true", null, null);
        try (Git git = Git.open(clone)) {
            git.pull().call();
        }
        assertFalse(new File(clone, "old.txt").exists());
        assertEquals("app=shop", Files.readString(clone.toPath().resolve("src/app.txt")));

        // Updating a project without projectCode is refused; changing the code to CD moves the
        // configuration so that it is listed under CD.
        refused(PUT, CONFIG + "/config-comp-project", "{\"id\":" + project + "}", "error.not_null");
        ok(PUT, CONFIG + "/config-comp-project", "{\"id\":" + project + ",\"projectCode\":\"CD\"}", null);
        assertEquals(List.of(config), ok(GET, CONFIG + "/project-git?projectCode=CD", null, "$.content[*].id"));
    }

    @Test
    void parentComponentsUseTheParentTemplate() throws Exception {
        // A template of kind parent is what template-parent and template-parent-param return; the
        // component stores group as org.shop.
        List<Integer> params = template("cc-parent-tpl", "parent", new String[][]{{"pom.txt", "${group}"}}, "group");
        assertEquals(params, ok(GET, CONFIG + "/template-parent-param", null, "$[*].id"));
        assertEquals("cc-parent-tpl", ok(GET, CONFIG + "/template-parent", null, "$.templateCode"));
        Integer component = ok(POST, CONFIG + "/component-parent", "{\"componentName\":\"cc-base\",\"componentVersion\":\"1.0\","
                + "\"paramValueList\":[{\"paramId\":" + params.get(0) + ",\"paramValue\":\"org.shop\"}]}", "$.id");
        assertEquals(List.of(component), ok(GET, CONFIG + "/component-parent", null, "$.content[?(@.componentName=='cc-base')].id"));
        assertEquals(Map.of("componentVersion", "1.0", "templateCode", "cc-parent-tpl"),
                ok(GET, CONFIG + "/component-parent/" + component, null, "$['componentVersion','templateCode']"));
        assertEquals("org.shop", ok(GET, CONFIG + "/component-parent/" + component, null, "$.paramList[0].paramValue.paramValue"));
        // Component id 0 does not exist and is refused as not found.
        refused(GET, CONFIG + "/component-parent/0", null, "error.component.not_found");
    }
}
