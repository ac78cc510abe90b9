/*
 * Adds a hot list to the generic component-header CRUD. For example, selectHot(10) returns at most
 * ten headers, and fewer when fewer components have an enabled version.
 */
package org.zenvarel.component.infra.mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.zenvarel.component.domain.entity.CompHeader;
import tk.mybatis.mapper.common.Mapper;

public interface CompHeaderMapper extends Mapper<CompHeader> {

    /**
     * 有启用版本的组件, 按收藏它的用户数、再按其版本下载数之和从多到少取前size个
     */
    List<CompHeader> selectHot(@Param("size") int size);
}
