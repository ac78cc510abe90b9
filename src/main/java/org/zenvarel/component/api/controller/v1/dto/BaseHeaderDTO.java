/*
 * Joins a header and one of its version lines into one flat view: the header's fields plus lineId
 * and version.
 */
package org.zenvarel.component.api.controller.v1.dto;

import lombok.Data;
import org.springframework.beans.BeanUtils;
import org.zenvarel.component.domain.entity.BaseHeader;
import org.zenvarel.component.domain.entity.BaseVersionLine;

/**
 * 版本行所属的头信息
 */
@Data
public class BaseHeaderDTO {

    private Long id;
    private String name;
    private String description;
    private Long categoryId;
    private Long lineId;
    private String version;

    /**
     * 头及其版本行, 头为空时为空
     */
    public static BaseHeaderDTO of(BaseHeader header, BaseVersionLine line) {
        if (header == null) {
            return null;
        }
        BaseHeaderDTO dto = new BaseHeaderDTO();
        // Copies the header's properties whose names and types match onto the DTO.
        BeanUtils.copyProperties(header, dto);
        // line must be non-null whenever header is non-null.
        dto.setLineId(line.getId());
        dto.setVersion(line.getVersion());
        return dto;
    }
}
