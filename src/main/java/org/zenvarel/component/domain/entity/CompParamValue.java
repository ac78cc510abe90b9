/*
 * Stores one value of a template parameter in hsmgt_comp_param_value. CompParamValueRepository
 * also takes an instance of this class as its owner argument, with componentId or configId set.
 */
package org.zenvarel.component.domain.entity;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import io.choerodon.mybatis.domain.AuditDomain;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 模板参数的取值, 属于一个组件(componentId)或一个选配(configId)
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Table(name = "hsmgt_comp_param_value")
public class CompParamValue extends AuditDomain {

    @Id
    @GeneratedValue(generator = "JDBC")
    private Long id;
    private Long componentId;
    private Long configId;
    /**
     * Parameter id; selectValueMap uses it as the key of the map it returns.
     */
    private Long paramId;
    private String paramValue;
}
