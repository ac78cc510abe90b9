package org.zenvarel.component.domain.entity;

import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 产品菜单功能目录
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Table(name = "hsmgt_menu_func_catalog")
public class MenuFuncCatalog extends BaseCatalog {

    /**
     * 所属来源(产品)的ID
     */
    @NotNull
    private Long sourceId;
}
