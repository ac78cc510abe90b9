/*
 * Pairs a template line id with its file path and storage address after an upload.
 */
package org.zenvarel.boot.domain.vo;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 上传(zip或Git)后的模板行: 文件路径及其存储地址
 */
@Data
@AllArgsConstructor
public class TempLineUploadVO {

    private Long lineId;
    private String path;
    private String fileUrl;
}
