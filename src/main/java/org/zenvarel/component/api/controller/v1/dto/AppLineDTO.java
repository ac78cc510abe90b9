/*
 * Application version extended with the application's name and its dependencies.
 */
package org.zenvarel.component.api.controller.v1.dto;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.zenvarel.component.domain.entity.AppDepend;
import org.zenvarel.component.domain.entity.AppLine;

/**
 * 应用版本及其依赖; 作查询条件时按应用名称(模糊)过滤
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AppLineDTO extends AppLine {

    private String name;
    private List<AppDepend> dependList;
    /**
     * 主键的明文副本, 主键加密时仍可读
     */
    private Long notEncryptId;

    /**
     * Copies whatever id holds at the moment of the call, so call it only after id has been
     * loaded.
     */
    public void initNotEncryptId() {
        notEncryptId = getId();
    }
}
