/*
 * Adds a conflict check to the generic AppDepend storage. Given a component id and candidate
 * dependencies, it returns those that clash with the chosen component versions.
 */
package org.zenvarel.component.domain.repository;

import java.util.List;

import org.zenvarel.component.domain.entity.AppDepend;
import org.hzero.mybatis.base.BaseRepository;

public interface AppDependRepository extends BaseRepository<AppDepend> {

    /**
     * 所选服务版本(appLineId)依赖该组件、而版本不在所选组件版本(compLineId)中的依赖
     */
    List<AppDepend> selectDependedConflict(Long componentId, List<AppDepend> appDependList);
}
