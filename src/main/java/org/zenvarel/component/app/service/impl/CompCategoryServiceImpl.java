/*
 * Component-category service: paged and tree listings built from one mapper query, creation with a
 * unique-code check, update, delete and batch enable. Trees are built in memory by linking each
 * category to its parent by id.
 */
package org.zenvarel.component.app.service.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import org.zenvarel.component.app.service.CompCategoryService;
import org.zenvarel.component.domain.entity.CompCategory;
import org.zenvarel.component.domain.repository.CompCategoryRepository;
import org.zenvarel.component.infra.mapper.CompCategoryMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CompCategoryServiceImpl implements CompCategoryService {

    @Autowired
    private CompCategoryRepository compCategoryRepository;

    @Autowired
    private CompCategoryMapper compCategoryMapper;

    @Override
    public Page<CompCategory> pageSearch(CompCategory compCategory, PageRequest pageRequest) {
        return PageHelper.doPageAndSort(pageRequest, () -> compCategoryMapper.selectCompCategory(compCategory));
    }

    @Override
    public List<CompCategory> treeList(CompCategory compCategory) {
        // Returns only the categories whose parent is not in the result, with their descendants
        // under children.
        return buildTree(compCategoryMapper.selectCompCategory(compCategory));
    }

    @Override
    public List<CompCategory> treeListFromRoot(CompCategory compCategory, String rootCode) {
        List<CompCategory> list = compCategoryMapper.selectCompCategory(compCategory);
        // Called for its effect on each category's children; the flat list is then searched for
        // the category whose code equals rootCode, and its children are returned, or an empty list
        // when none matches.
        buildTree(list);
        return list.stream().filter(category -> Objects.equals(rootCode, category.getCategoryCode()))
                .findFirst().map(CompCategory::getChildren).orElse(Collections.emptyList());
    }

    /**
     * 把分类挂到上级分类的children下, 返回上级分类不在列表中的分类
     */
    private List<CompCategory> buildTree(List<CompCategory> list) {
        // Collectors.toMap throws IllegalStateException when two categories share an id.
        Map<Long, CompCategory> byId = list.stream()
                .collect(Collectors.toMap(CompCategory::getCompCategoryId, Function.identity()));
        List<CompCategory> roots = new ArrayList<>();
        // children is reset on every category first, so the second loop can add to any parent and
        // children already on the input are dropped.
        for (CompCategory category : list) {
            category.setChildren(new ArrayList<>());
        }
        for (CompCategory category : list) {
            // A parent id missing from the list makes the category a root. Example: A(1, no
            // parent), B(2, parent 1), C(3, parent 9) gives roots A and C, with B under A.
            CompCategory parent = category.getParentId() == null ? null : byId.get(category.getParentId());
            if (parent == null) {
                roots.add(category);
            } else {
                parent.getChildren().add(category);
            }
        }
        return roots;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public CompCategory createCompCategory(CompCategory compCategory) {
        // Builder probe with only the code set; any existing row with that code throws.
        if (!compCategoryRepository.select(CompCategory.builder().categoryCode(compCategory.getCategoryCode()).build()).isEmpty()) {
            throw new CommonException("error.hsop_componnet.category_code_existed");
        }
        compCategoryRepository.insertSelective(compCategory);
        return compCategory;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public CompCategory updateCompCategory(CompCategory compCategory) {
        compCategoryRepository.updateByPrimaryKeySelective(compCategory);
        // Reread after the selective update so the caller gets the full stored row.
        return compCategoryRepository.selectByPrimaryKey(compCategory.getCompCategoryId());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteCategory(CompCategory compCategory) {
        // Deletes only this row by id; no child or usage check is made here.
        compCategoryRepository.deleteByPrimaryKey(compCategory.getCompCategoryId());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void enable(List<CompCategory> compCategoryList, boolean enabledFlag) {
        // Every category gets the same flag and only enabledFlag is written, one update per item,
        // all in one transaction.
        for (CompCategory compCategory : compCategoryList) {
            compCategory.setEnabledFlag(enabledFlag);
            compCategoryRepository.updateOptional(compCategory, "enabledFlag");
        }
    }
}
