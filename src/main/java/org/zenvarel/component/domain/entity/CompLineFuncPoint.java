/*
 * Holds one named and described function point of a component version's documentation, stored in
 * hsmgt_comp_line_func_point. Lombok generates the accessors, and equality ignores the inherited
 * audit fields.
 */
package org.zenvarel.component.domain.entity;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import io.choerodon.mybatis.domain.AuditDomain;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 组件版本文档的功能点
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Table(name = "hsmgt_comp_line_func_point")
public class CompLineFuncPoint extends AuditDomain {

    @Id
    @GeneratedValue(generator = "JDBC")
    private Long id;
    private Long compLineId;
    private String name;
    private String description;
}
