/*
 * Adds custom SQL over application dependencies: the conflict query behind AppDependRepository,
 * and a listing of the component versions one application version depends on.
 */
package org.zenvarel.component.infra.mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.zenvarel.component.api.controller.v1.dto.DependDTO;
import org.zenvarel.component.domain.entity.AppDepend;
import tk.mybatis.mapper.common.Mapper;

public interface AppDependMapper extends Mapper<AppDepend> {

    List<AppDepend> selectDependedConflict(@Param("componentId") Long componentId, @Param("list") List<AppDepend> list);

    /**
     * 应用版本依赖的组件版本, 含组件名称及版本号
     */
    List<DependDTO> selectAppRelate(@Param("appLineId") Long appLineId);
}
