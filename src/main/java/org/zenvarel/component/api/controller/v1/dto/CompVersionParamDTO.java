/*
 * Component header joined with one version (compLineId, componentVersion), its template code and
 * that template's parameter definitions, each of which can carry a value.
 */
package org.zenvarel.component.api.controller.v1.dto;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.zenvarel.boot.domain.entity.CompTempParam;
import org.zenvarel.component.domain.entity.CompHeader;

/**
 * 组件及其版本、模板参数和取值(paramValue)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CompVersionParamDTO extends CompHeader {

    private Long compLineId;
    private String componentVersion;
    private String templateCode;
    private List<CompTempParam> paramList;
}
