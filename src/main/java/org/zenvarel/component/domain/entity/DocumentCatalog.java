package org.zenvarel.component.domain.entity;

import javax.persistence.Table;
import javax.persistence.Transient;

import com.fasterxml.jackson.annotation.JsonIgnore;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 文档中心目录
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Table(name = "hsmgt_document_catalog")
public class DocumentCatalog extends BaseCatalog {

    /**
     * 创建时未给则为当前租户
     */
    private Long tenantId;
    /**
     * 为真(默认)时按条件查询只取当前租户的, 为假时取全部租户的
     */
    @Transient
    @JsonIgnore
    private boolean autoTenant = true;
}
