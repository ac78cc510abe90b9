package org.hzero.boot.file.dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for the platform's answer to a file upload: where the stored file is and its name.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class FileSimpleDTO {

    private String fileKey;
    private String fileUrl;
    private String fileName;
}
