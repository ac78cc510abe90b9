/*
 * Contract for maintaining application categories: paged fuzzy search, create and update, and
 * enable and disable, each returning the changed category. Deletion is guarded by a check that no
 * application uses the category.
 */
package org.zenvarel.component.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import org.zenvarel.component.domain.entity.AppCategory;

/**
 * 应用分类应用服务
 */
public interface AppCategoryService {

    /**
     * 编码、名称模糊查询
     */
    Page<AppCategory> pageSearch(AppCategory appCategory, PageRequest pageRequest);

    AppCategory createCompCategory(AppCategory appCategory);

    AppCategory updateAppCategory(AppCategory appCategory);

    AppCategory enable(AppCategory appCategory);

    AppCategory disable(AppCategory appCategory);

    /**
     * 删除分类, 有应用使用时不能删除
     */
    void deleteAfterCheck(AppCategory appCategory);
}
