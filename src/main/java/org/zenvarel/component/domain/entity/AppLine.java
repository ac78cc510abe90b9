/*
 * Application version row of hsmgt_app_line that adds the owning header, template code, document
 * key and a merge flag to the shared version fields.
 */
package org.zenvarel.component.domain.entity;

import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.zenvarel.boot.infra.validation.Insert;

/**
 * 应用版本, 依赖的组件版本见AppDepend
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Table(name = "hsmgt_app_line")
public class AppLine extends BaseVersionLine {

    /**
     * Required only under the Insert validation group; default validation accepts null.
     */
    @NotNull(groups = Insert.class)
    private Long appHeaderId;
    /**
     * 服务模板编码, 选配时按它的参数填值
     */
    private String templateCode;
    /**
     * 文档在文件存储中的key
     */
    private String docFileKey;
    private Boolean mergeAbleFlag;
}
