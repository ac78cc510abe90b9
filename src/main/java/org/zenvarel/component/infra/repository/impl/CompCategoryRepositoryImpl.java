/*
 * Looks up a single component category through the custom CompCategoryMapper query, on top of the
 * inherited CRUD.
 */
package org.zenvarel.component.infra.repository.impl;

import java.util.List;

import org.zenvarel.component.domain.entity.CompCategory;
import org.zenvarel.component.domain.repository.CompCategoryRepository;
import org.zenvarel.component.infra.mapper.CompCategoryMapper;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CompCategoryRepositoryImpl extends BaseRepositoryImpl<CompCategory> implements CompCategoryRepository {

    @Autowired
    private CompCategoryMapper compCategoryMapper;

    @Override
    public CompCategory queryCompCategory(CompCategory compCategory) {
        List<CompCategory> list = compCategoryMapper.selectCompCategory(compCategory);
        // Keeps only the first row when several match and returns null, not an exception, when
        // none do. Which row counts as first depends on the order the mapper query returns.
        return list.isEmpty() ? null : list.get(0);
    }
}
