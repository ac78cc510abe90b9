/*
 * Configuration row with its template name; children holds the same type, which lets the rows form
 * a parent-child tree.
 */
package org.zenvarel.component.api.controller.v1.dto;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.zenvarel.component.domain.entity.ConfigSelf;

/**
 * 选配列表的一行, 父子结构列表中带子选配
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CompConfigDTO extends ConfigSelf {

    private String templateName;
    private List<CompConfigDTO> children;
}
