/*
 * Manages application categories: paged search through the mapper, create, update, enable or
 * disable, and delete. Updates and flag changes reread the row by primary key, so the caller gets
 * the stored state. Delete refuses a category that any application header still points to.
 */
package org.zenvarel.component.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import org.zenvarel.component.app.service.AppCategoryService;
import org.zenvarel.component.domain.entity.AppCategory;
import org.zenvarel.component.domain.entity.AppHeader;
import org.zenvarel.component.domain.repository.AppCategoryRepository;
import org.zenvarel.component.domain.repository.AppHeaderRepository;
import org.zenvarel.component.infra.mapper.AppCategoryMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AppCategoryServiceImpl implements AppCategoryService {

    @Autowired
    private AppCategoryRepository appCategoryRepository;

    @Autowired
    private AppCategoryMapper appCategoryMapper;

    @Autowired
    private AppHeaderRepository appHeaderRepository;

    @Override
    public Page<AppCategory> pageSearch(AppCategory appCategory, PageRequest pageRequest) {
        // PageHelper wraps the mapper query so paging and sorting from pageRequest are applied to
        // it.
        return PageHelper.doPageAndSort(pageRequest, () -> appCategoryMapper.selectAppCategory(appCategory));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public AppCategory createCompCategory(AppCategory appCategory) {
        appCategoryRepository.insertSelective(appCategory);
        return appCategory;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public AppCategory updateAppCategory(AppCategory appCategory) {
        // A selective update skips null fields, so the reread returns the full stored row rather
        // than the partial input.
        appCategoryRepository.updateByPrimaryKeySelective(appCategory);
        return appCategoryRepository.selectByPrimaryKey(appCategory.getId());
    }

    @Override
    public AppCategory enable(AppCategory appCategory) {
        return updateEnabledFlag(appCategory, true);
    }

    @Override
    public AppCategory disable(AppCategory appCategory) {
        return updateEnabledFlag(appCategory, false);
    }

    /**
     * Shared by enable and disable: only enabledFlag is written through updateOptional, so other
     * fields set on the argument are not stored; the row is then reread by id.
     */
    private AppCategory updateEnabledFlag(AppCategory appCategory, boolean enabledFlag) {
        appCategory.setEnabledFlag(enabledFlag);
        appCategoryRepository.updateOptional(appCategory, "enabledFlag");
        return appCategoryRepository.selectByPrimaryKey(appCategory.getId());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteAfterCheck(AppCategory appCategory) {
        // A probe with only categoryId set matches every application header in this category.
        AppHeader probe = new AppHeader();
        probe.setCategoryId(appCategory.getId());
        // A null id skips the usage check and goes straight to the delete.
        if (appCategory.getId() != null && !appHeaderRepository.select(probe).isEmpty()) {
            throw new CommonException("error.app_category.used");
        }
        // Reached only when no header uses the category, or when the id is null.
        appCategoryRepository.deleteByPrimaryKey(appCategory.getId());
    }
}
