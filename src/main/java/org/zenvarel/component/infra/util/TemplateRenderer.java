/*
 * Turns a component template into files and publishes them to a Git repository. renderValues
 * builds a FreeMarker model from parameter ids and values and hands it to render. render fetches
 * each template line's file from its URL and renders it. push writes the resulting path-to-bytes
 * map into a fresh clone. gitUri resolves every address against the configured directory.
 * createRepository has to run before the first push to a new address, because push begins by
 * cloning it and fails with error.git.failed if nothing is there.
 */
package org.zenvarel.component.infra.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import io.choerodon.core.exception.CommonException;
import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.api.errors.GitAPIException;
import org.zenvarel.boot.domain.entity.CompTempHeader;
import org.zenvarel.boot.domain.entity.CompTempLine;
import org.zenvarel.boot.domain.entity.CompTempParam;
import org.zenvarel.boot.domain.repository.CompTempHeaderRepository;
import org.zenvarel.boot.domain.repository.CompTempLineRepository;
import org.zenvarel.boot.domain.repository.CompTempParamRepository;
import org.zenvarel.boot.infra.util.SystemUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.FileSystemUtils;

/**
 * 模板渲染: 模板各行的文件(文件存储中)用FreeMarker渲染, 模型为参数编码到参数值;
 * 渲染结果可提交并推送到Git仓库(Git服务由本地目录代替, 相对地址在其下)
 */
@Component
public class TemplateRenderer {

    @Autowired
    private CompTempHeaderRepository compTempHeaderRepository;

    @Autowired
    private CompTempLineRepository compTempLineRepository;

    @Autowired
    private CompTempParamRepository compTempParamRepository;

    /**
     * The base directory that relative Git addresses resolve against, set from the
     * component.git-dir property.
     */
    @Value("${component.git-dir}")
    private String gitDir;

    /**
     * 用模板参数的取值(参数ID到值)渲染模板: 模型为模板的每个参数编码到其值, 无值时为空串
     */
    public Map<String, byte[]> renderValues(String templateCode, Map<Long, String> values) {
        Map<String, Object> model = new LinkedHashMap<>();
        for (CompTempParam param : compTempParamRepository.selectParamByTemplateCode(templateCode)) {
            // Keys are parameter codes, which the template text refers to. A parameter with no
            // entry in values becomes an empty string, so it is still defined. For values {7:
            // demo} and parameters 7 (code name) and 8 (code port), the model is name=demo,
            // port="".
            model.put(param.getParamCode(), values.getOrDefault(param.getId(), ""));
        }
        return render(templateCode, model);
    }

    /**
     * 渲染模板的各行: 行路径到渲染后的内容
     */
    public Map<String, byte[]> render(String templateCode, Map<String, ?> model) {
        CompTempHeader header = compTempHeaderRepository.selectByCode(templateCode);
        if (header == null) {
            throw new CommonException("error.template.not_found", templateCode);
        }
        // A new Configuration is built on each call, pinned to the 2.3.31 behaviour level; nothing
        // is cached between renders.
        Configuration configuration = new Configuration(Configuration.VERSION_2_3_31);
        // Turns off FreeMarker's own logging of template errors, since every failure is rethrown
        // below as error.render.failed.
        configuration.setLogTemplateExceptions(false);
        Map<String, byte[]> files = new LinkedHashMap<>();
        // Lines are selected by header id alone. The output map keeps their order, and a later
        // line with the same path overwrites an earlier one.
        for (CompTempLine line : compTempLineRepository.select(CompTempLine.builder().headerId(header.getId()).build())) {
            // The file is read through java.net.URL, so fileUrl must be a URL a stream can be
            // opened on; the stream is closed after each line.
            try (InputStream in = new URL(line.getFileUrl()).openStream()) {
                // The line's path serves as the template name in FreeMarker error messages, and
                // the fetched bytes are decoded as UTF-8.
                Template template = new Template(line.getPath(), new StringReader(new String(in.readAllBytes(), StandardCharsets.UTF_8)), configuration);
                StringWriter out = new StringWriter();
                template.process(model, out);
                files.put(line.getPath(), out.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException | TemplateException e) {
                // The first failing line aborts the whole render; no partial map is returned.
                throw new CommonException("error.render.failed", line.getPath(), e.getMessage());
            }
        }
        return files;
    }

    /**
     * Git地址对应的仓库: 绝对路径或file:地址原样使用, 相对地址在Git目录下
     */
    public String gitUri(String gitAddress) {
        // Addresses starting with file: are used verbatim. Anything else is resolved under gitDir:
        // demo.git with gitDir /srv/git becomes the file URI of /srv/git/demo.git, while an
        // absolute path such as /tmp/x stays /tmp/x.
        return gitAddress.startsWith("file:") ? gitAddress : Paths.get(gitDir).resolve(gitAddress).toUri().toString();
    }

    /**
     * Git目录下没有该仓库时建一个空的(bare)仓库
     */
    public void createRepository(String gitAddress) {
        // Converts the URI from gitUri back to a filesystem path, which only works for file: URIs.
        Path path = Paths.get(URI.create(gitUri(gitAddress)));
        // An existing path is left as it is, whether or not it holds a repository.
        if (!Files.exists(path)) {
            try {
                // Creates a bare repository, one with no working tree, so that pushes into its
                // branches are accepted. The Git handle is closed immediately.
                Git.init().setBare(true).setDirectory(path.toFile()).call().close();
            } catch (GitAPIException e) {
                throw new CommonException("error.git.failed", e.getMessage());
            }
        }
    }

    /**
     * 文件提交到仓库的当前分支并推送; cover时先删除仓库原有的文件
     */
    public void push(String gitAddress, Map<String, byte[]> files, boolean cover, String message) {
        Path dir = null;
        try {
            // Each push works in its own temporary clone, which the finally block removes whatever
            // the outcome.
            dir = Files.createTempDirectory("config-git");
            try (Git git = Git.cloneRepository().setURI(gitUri(gitAddress)).setDirectory(dir.toFile()).call()) {
                // With cover, every file of the checkout except .git is staged for removal, so
                // after the commit only the files passed in remain.
                if (cover) {
                    for (String path : list(dir)) {
                        git.rm().addFilepattern(path).call();
                    }
                }
                for (Map.Entry<String, byte[]> file : files.entrySet()) {
                    // Keys are paths relative to the clone root; a key such as a/b/c.txt gets its
                    // parent directories created first.
                    Path target = dir.resolve(file.getKey());
                    Files.createDirectories(target.getParent());
                    Files.write(target, file.getValue());
                }
                // Stages every new or changed file in the working tree; removals were already
                // staged by the rm calls.
                git.add().addFilepattern(".").call();
                // Author and committer both derive from the current user id: id 5 gives user-5
                // with address user-5@localhost.
                String user = "user-" + SystemUtil.getUserId();
                git.commit().setMessage(message).setAuthor(user, user + "@localhost").setCommitter(user, user + "@localhost").call();
                // Pushes only the branch the clone has checked out, back to the origin it was
                // cloned from.
                git.push().add(git.getRepository().getBranch()).call();
            }
        } catch (IOException | GitAPIException e) {
            // Clone, file, commit and push failures all surface as error.git.failed carrying the
            // underlying message.
            throw new CommonException("error.git.failed", e.getMessage());
        } finally {
            if (dir != null) {
                FileSystemUtils.deleteRecursively(dir.toFile());
            }
        }
    }

    /**
     * 工作区中的文件(不含.git), 相对路径
     */
    private List<String> list(Path dir) throws IOException {
        try (Stream<Path> paths = Files.walk(dir)) {
            // Backslashes become slashes so the paths use Git's separator on Windows too, and
            // anything under .git/ is dropped before the rm calls receive these paths.
            return paths.filter(Files::isRegularFile).map(path -> dir.relativize(path).toString().replace('\\', '/'))
                    .filter(path -> !path.startsWith(".git/")).collect(Collectors.toList());
        }
    }
}
