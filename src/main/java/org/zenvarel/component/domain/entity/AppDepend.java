/*
 * Row of hsmgt_app_depend linking an application version line by appLineId to a component by
 * componentId and to one component version by compLineId; the database generates the id.
 */
package org.zenvarel.component.domain.entity;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import io.choerodon.mybatis.domain.AuditDomain;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 应用版本依赖的组件版本
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Table(name = "hsmgt_app_depend")
public class AppDepend extends AuditDomain {

    @Id
    @GeneratedValue(generator = "JDBC")
    private Long id;
    private Long appLineId;
    private Long componentId;
    private Long compLineId;
}
