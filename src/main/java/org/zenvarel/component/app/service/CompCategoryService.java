/*
 * Contract for component categories, which are returned as trees: paged fuzzy search, full or
 * rooted tree views, create and update, delete guarded by a child check, and bulk enable or
 * disable.
 */
package org.zenvarel.component.app.service;

import java.util.List;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import org.zenvarel.component.domain.entity.CompCategory;

/**
 * 组件分类应用服务
 */
public interface CompCategoryService {

    /**
     * 分页查询, 分类名称模糊匹配
     */
    Page<CompCategory> pageSearch(CompCategory compCategory, PageRequest pageRequest);

    /**
     * 分类树, 子分类挂在上级分类的children下
     */
    List<CompCategory> treeList(CompCategory compCategory);

    /**
     * 编码为rootCode的分类之下的分类树
     */
    List<CompCategory> treeListFromRoot(CompCategory compCategory, String rootCode);

    CompCategory createCompCategory(CompCategory compCategory);

    CompCategory updateCompCategory(CompCategory compCategory);

    /**
     * 删除分类, 有下级分类时不能删除
     */
    void deleteCategory(CompCategory compCategory);

    /**
     * Applies enabledFlag to every category in the list.
     */
    void enable(List<CompCategory> compCategoryList, boolean enabledFlag);
}
