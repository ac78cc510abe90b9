/*
 * Component header plus its first version number and the values entered for the parent template's
 * parameters, each keyed by paramId.
 */
package org.zenvarel.component.api.controller.v1.dto;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.zenvarel.boot.domain.entity.BaseParamValue;
import org.zenvarel.component.domain.entity.CompHeader;

/**
 * 父组件的创建: 组件、版本号及父组件模板参数的取值
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CompHeaderCreateDTO extends CompHeader {

    private String componentVersion;
    private List<BaseParamValue> paramValueList;
}
