/*
 * Stores component categories and adds a lookup that returns one category together with the name
 * of its parent category.
 */
package org.zenvarel.component.domain.repository;

import org.zenvarel.component.domain.entity.CompCategory;
import org.hzero.mybatis.base.BaseRepository;

public interface CompCategoryRepository extends BaseRepository<CompCategory> {

    /**
     * 查询组件分类(含上级分类名称)
     */
    CompCategory queryCompCategory(CompCategory compCategory);
}
