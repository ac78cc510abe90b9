/*
 * Links one product version to one service or plugin version in hsmgt_product_depend, storing both
 * the header id and the version line id.
 */
package org.zenvarel.component.domain.entity;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import io.choerodon.mybatis.domain.AuditDomain;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 产品版本关联的服务(application)或插件(component)版本
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Table(name = "hsmgt_product_depend")
public class ProductDepend extends AuditDomain {

    @Id
    @GeneratedValue(generator = "JDBC")
    private Long id;
    private Long productLineId;
    /**
     * Tells which kind of item, service or plugin, headerId and lineId point to.
     */
    private String dependType;
    private Long headerId;
    private Long lineId;
}
