package org.hzero.boot.file;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

import io.choerodon.core.exception.CommonException;
import org.hzero.boot.file.dto.FileSimpleDTO;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the platform's file service: a local file store under the folder of the setting
 * {@code component.file-dir}; each upload gets its own key, by which the file is downloaded.
 */
@Component
public class FileClient {

    @Value("${component.file-dir}")
    private String fileDir;

    public FileSimpleDTO upload(String fileName, byte[] bytes) {
        String fileKey = UUID.randomUUID().toString().replace("-", "") + "/" + Paths.get(fileName).getFileName();
        Path path = Paths.get(fileDir, fileKey).toAbsolutePath();
        try {
            Files.createDirectories(path.getParent());
            Files.write(path, bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new FileSimpleDTO(fileKey, path.toUri().toString(), fileName);
    }

    /**
     * The bytes stored under the key; a key that names no stored file is refused.
     */
    public byte[] download(String fileKey) {
        Path root = Paths.get(fileDir).toAbsolutePath().normalize();
        Path path = root.resolve(fileKey).normalize();
        if (!path.startsWith(root) || !Files.isRegularFile(path)) {
            throw new CommonException("error.file.not_found", fileKey);
        }
        try {
            return Files.readAllBytes(path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
