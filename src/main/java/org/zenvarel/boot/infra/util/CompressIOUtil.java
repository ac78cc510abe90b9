/*
 * Rejects an upload unless its first four bytes equal the zip local-file-header signature, and
 * reports the original file name in the error.
 */
package org.zenvarel.boot.infra.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import io.choerodon.core.exception.CommonException;
import org.springframework.web.multipart.MultipartFile;

/**
 * 压缩文件工具
 */
public final class CompressIOUtil {

    private static final byte[] ZIP_SIGNATURE = {'P', 'K', 3, 4};

    private CompressIOUtil() {
    }

    /**
     * 文件必须是zip(以zip文件头开始), 否则报错
     */
    public static void assertZipFile(MultipartFile file) {
        byte[] head = new byte[ZIP_SIGNATURE.length];
        int read;
        try (InputStream in = file.getInputStream()) {
            // readNBytes keeps reading until four bytes arrive or the stream ends, so a file
            // shorter than four bytes reports fewer.
            read = in.readNBytes(head, 0, head.length);
        } catch (IOException e) {
            // A stream that cannot be read counts as zero bytes and is rejected like any non-zip
            // file.
            read = 0;
        }
        if (read < head.length || !Arrays.equals(head, ZIP_SIGNATURE)) {
            throw new CommonException("error.file.not_zip", file.getOriginalFilename());
        }
    }
}
