/*
 * Maps a product version to hsmgt_product_line, adding the owning header id and the documentation
 * release date to the shared version-line fields.
 */
package org.zenvarel.component.domain.entity;

import java.util.Date;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 产品版本, 关联的服务和插件(组件)版本见ProductDepend
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Table(name = "hsmgt_product_line")
public class ProductLine extends BaseVersionLine {

    @NotNull
    private Long headerId;
    /**
     * 文档发布日期
     */
    private Date updateDate;
}
