/*
 * Abstract superclass with no table of its own; each subclass names the table and inherits the
 * generated id, parent link, required name and enabled flag.
 */
package org.zenvarel.component.domain.entity;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.validation.constraints.NotBlank;

import io.choerodon.mybatis.domain.AuditDomain;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 目录节点: 文档中心目录、产品菜单功能目录同一形状, parentId为上级节点, 为空时是根节点
 */
@Data
@EqualsAndHashCode(callSuper = false)
public abstract class BaseCatalog extends AuditDomain {

    @Id
    @GeneratedValue(generator = "JDBC")
    private Long id;
    private Long parentId;
    @NotBlank
    private String catalogName;
    private Boolean enabledFlag;
}
