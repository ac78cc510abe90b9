/*
 * Adds to the generic component-version CRUD a listing of parent components. It takes no
 * arguments, so every version using a parent template is returned.
 */
package org.zenvarel.component.infra.mapper;

import java.util.List;

import org.zenvarel.component.api.controller.v1.dto.CompVersionParamDTO;
import org.zenvarel.component.domain.entity.CompLine;
import tk.mybatis.mapper.common.Mapper;

public interface CompLineMapper extends Mapper<CompLine> {

    /**
     * 父组件: 版本使用父组件模板(tempType为parent)的组件, 一行一个版本
     */
    List<CompVersionParamDTO> selectParentComponent();
}
