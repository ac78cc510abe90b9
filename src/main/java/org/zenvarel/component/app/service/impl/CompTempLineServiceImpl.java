/*
 * Imports template files as lines of a template header, taken either from an uploaded zip or from
 * a bare clone of the header's git branch, and also passes single uploads straight to the file
 * client. Both import paths build an ordered map from file path to bytes and hand it to saveLines.
 * saveLines uploads every file, then inserts a line or updates the line with the same header id
 * and path, and returns one result per file. Only zipUpload can first delete the header's existing
 * lines and their params. gitUpdate never clears, and it removes its temporary clone directory
 * however it ends.
 */
package org.zenvarel.component.app.service.impl;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import io.choerodon.core.exception.CommonException;
import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.api.errors.GitAPIException;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.revwalk.RevWalk;
import org.eclipse.jgit.treewalk.TreeWalk;
import org.zenvarel.boot.domain.entity.CompTempHeader;
import org.zenvarel.boot.domain.entity.CompTempLine;
import org.zenvarel.boot.domain.repository.CompTempHeaderRepository;
import org.zenvarel.boot.domain.repository.CompTempLineRepository;
import org.zenvarel.boot.domain.vo.TempLineUploadVO;
import org.zenvarel.component.app.service.CompTempLineService;
import org.hzero.boot.file.FileClient;
import org.hzero.boot.file.dto.FileSimpleDTO;
import org.zenvarel.component.infra.util.TemplateRenderer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.FileSystemUtils;
import org.springframework.web.multipart.MultipartFile;

@Service
public class CompTempLineServiceImpl implements CompTempLineService {

    @Autowired
    private FileClient fileClient;

    @Autowired
    private CompTempHeaderRepository compTempHeaderRepository;

    @Autowired
    private CompTempLineRepository compTempLineRepository;

    @Autowired
    private TemplateRenderer templateRenderer;

    @Override
    public FileSimpleDTO upload(MultipartFile file) {
        try {
            // The whole file is read into memory, and a read failure is rethrown unchecked.
            return fileClient.upload(file.getOriginalFilename(), file.getBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<TempLineUploadVO> zipUpload(MultipartFile file, Long headerId, Boolean clearFlag) {
        // A LinkedHashMap keeps entry order, so results follow the archive order. If an entry name
        // repeats, the later bytes win but the first position is kept.
        Map<String, byte[]> files = new LinkedHashMap<>();
        try (ZipInputStream zip = new ZipInputStream(file.getInputStream())) {
            // readAllBytes on a ZipInputStream reads only to the end of the current entry, so each
            // map value holds just that entry's content.
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                // Directory entries carry no content and are skipped, so only files become lines.
                if (!entry.isDirectory()) {
                    files.put(entry.getName(), zip.readAllBytes());
                }
            }
        } catch (IOException e) {
            // Any IOException while reading the stream is reported under this error key with the
            // uploaded file's name.
            throw new CommonException("error.file.not_zip", file.getOriginalFilename());
        }
        // The header lookup may return null; saveLines rejects that case. A null clearFlag counts
        // as false.
        return saveLines(compTempHeaderRepository.selectByPrimaryKey(headerId), files, Boolean.TRUE.equals(clearFlag));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<TempLineUploadVO> gitUpdate(CompTempHeader compTempHeader) {
        // Checked before anything is cloned or any temporary directory is created.
        if (compTempHeader == null) {
            throw new CommonException("error.template.not_found");
        }
        String uri = templateRenderer.gitUri(compTempHeader.getGitAddress());
        // Stays null if creating the temporary directory fails, and finally then skips deletion.
        Path dir = null;
        try {
            dir = Files.createTempDirectory("template-git");
            // A bare clone checks out no working tree, so file contents are read from the object
            // database through the walks below. The three resources close before finally deletes
            // the directory.
            try (Git git = Git.cloneRepository().setURI(uri).setBare(true).setDirectory(dir.toFile()).call();
                 RevWalk revWalk = new RevWalk(git.getRepository());
                 TreeWalk treeWalk = new TreeWalk(git.getRepository())) {
                Repository repository = git.getRepository();
                ObjectId branch = repository.resolve("refs/heads/" + compTempHeader.getGitBranch());
                // resolve returns null when no such ref exists, for example when the branch name
                // is misspelled.
                if (branch == null) {
                    throw new CommonException("error.template.git_branch_not_found", compTempHeader.getGitBranch());
                }
                // Walks the tree of the commit the branch points to.
                treeWalk.addTree(revWalk.parseCommit(branch).getTree());
                // Recursive mode descends into subdirectories and reports files with full paths,
                // such as "src/a/B.java", not the folders themselves.
                treeWalk.setRecursive(true);
                Map<String, byte[]> files = new LinkedHashMap<>();
                while (treeWalk.next()) {
                    // getObjectId(0) is the blob id in the single tree added above. getBytes loads
                    // the whole blob.
                    files.put(treeWalk.getPathString(), repository.open(treeWalk.getObjectId(0)).getBytes());
                }
                // No clear here, so lines whose files were removed from the branch remain.
                return saveLines(compTempHeader, files, false);
            }
        } catch (IOException | GitAPIException e) {
            // The branch-not-found CommonException thrown above is neither caught type, so it
            // propagates unchanged.
            throw new CommonException("error.template.git_sync", e.getMessage());
        } finally {
            if (dir != null) {
                // Runs on success and on failure, so the clone never outlives the call.
                FileSystemUtils.deleteRecursively(dir.toFile());
            }
        }
    }

    /**
     * 每个文件存入文件存储, 按路径新建或更新模板行; clear为true时先删除模板的原有行及参数
     */
    private List<TempLineUploadVO> saveLines(CompTempHeader header, Map<String, byte[]> files, boolean clear) {
        if (header == null) {
            throw new CommonException("error.template.not_found");
        }
        // Every existing line of the header is removed together with its params before any file is
        // stored.
        if (clear) {
            compTempLineRepository.select(CompTempLine.builder().headerId(header.getId()).build())
                    .forEach(compTempLineRepository::deleteWithParamById);
        }
        List<TempLineUploadVO> result = new ArrayList<>();
        files.forEach((path, bytes) -> {
            // Each file is uploaded again even when its line already exists; the path is passed as
            // the file name.
            FileSimpleDTO stored = fileClient.upload(path, bytes);
            // The line is matched by header id and path. After a clear this is always null, so
            // every file is inserted.
            CompTempLine line = compTempLineRepository.selectOne(CompTempLine.builder().headerId(header.getId()).path(path).build());
            if (line == null) {
                line = CompTempLine.builder().headerId(header.getId()).path(path)
                        .templateLineName(Paths.get(path).getFileName().toString()).fileUrl(stored.getFileUrl()).build();
                compTempLineRepository.insertSelective(line);
            } else {
                // Only the file URL changes on an existing line; its name and other fields stay as
                // stored.
                line.setFileUrl(stored.getFileUrl());
                compTempLineRepository.updateByPrimaryKeySelective(line);
            }
            result.add(new TempLineUploadVO(line.getId(), path, stored.getFileUrl()));
        });
        return result;
    }
}
