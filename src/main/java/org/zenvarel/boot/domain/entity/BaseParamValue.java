/*
 * Holds one value entered for a template parameter, matched to it by paramId.
 */
package org.zenvarel.boot.domain.entity;

import lombok.Data;

/**
 * 模板参数的取值
 */
@Data
public class BaseParamValue {

    private Long paramId;
    private String paramValue;
}
