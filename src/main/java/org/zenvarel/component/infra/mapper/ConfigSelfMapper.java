/*
 * Adds two configuration listings to the generic CRUD. For example, selectConfigs(userId, null,
 * null, true) returns every configuration of that user that sits in the cart, whatever its parent.
 * selectInProject(null, true) returns configurations of all projects, but only those that have a
 * Git address.
 */
package org.zenvarel.component.infra.mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.zenvarel.component.api.controller.v1.dto.CompConfigDTO;
import org.zenvarel.component.api.controller.v1.dto.CompConfigInProjectDTO;
import org.zenvarel.component.domain.entity.ConfigSelf;
import tk.mybatis.mapper.common.Mapper;

public interface ConfigSelfMapper extends Mapper<ConfigSelf> {

    /**
     * 用户的选配及模板名称; 其余条件为空时不过滤, 名称模糊匹配
     */
    List<CompConfigDTO> selectConfigs(@Param("userId") Long userId, @Param("parentId") Long parentId,
                                      @Param("configName") String configName, @Param("cartFlag") Boolean cartFlag);

    /**
     * 项目(编码为空时全部项目)下的选配, 及其项目、Git地址、所属产品名称; gitOnly时只取有Git地址的
     */
    List<CompConfigInProjectDTO> selectInProject(@Param("projectCode") String projectCode, @Param("gitOnly") boolean gitOnly);
}
