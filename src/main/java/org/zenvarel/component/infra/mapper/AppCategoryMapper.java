/*
 * Adds to the generic tk.mybatis CRUD for application categories one filtered search over code,
 * name, tenant and enabled flag.
 */
package org.zenvarel.component.infra.mapper;

import java.util.List;

import org.zenvarel.component.domain.entity.AppCategory;
import tk.mybatis.mapper.common.Mapper;

public interface AppCategoryMapper extends Mapper<AppCategory> {

    /**
     * 编码、名称模糊匹配, 租户、启用标识精确匹配
     */
    List<AppCategory> selectAppCategory(AppCategory appCategory);
}
