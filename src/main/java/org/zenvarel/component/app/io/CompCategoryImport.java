/*
 * Imports component categories from spreadsheet rows, registered under the template code
 * COMPCATEGORY_TEMPLATE. Each row arrives as a JSON string and is parsed into a category. Once
 * every row has parsed, the categories are inserted one at a time. Before each insert, a category
 * takes as its parent the ID of an existing category whose name equals the row's parent name.
 */
package org.zenvarel.component.app.io;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.zenvarel.component.domain.entity.CompCategory;
import org.zenvarel.component.domain.repository.CompCategoryRepository;
import org.hzero.boot.imported.app.service.IBatchImportService;
import org.hzero.boot.imported.infra.validator.annotation.ImportService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

/**
 * 组件类别Excel导入
 */
@Primary
@ImportService(templateCode = "COMPCATEGORY_TEMPLATE")
public class CompCategoryImport implements IBatchImportService {

    private ObjectMapper objectMapper;
    private CompCategoryRepository compCategoryRepository;

    @Autowired
    public CompCategoryImport(ObjectMapper objectMapper, CompCategoryRepository compCategoryRepository) {
        this.objectMapper = objectMapper;
        this.compCategoryRepository = compCategoryRepository;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean doImport(List<String> data) {
        // Every row is parsed before any insert, so one unparseable row makes the method return
        // false with nothing from this call written.
        List<CompCategory> list = new ArrayList<>();
        try {
            for (String d : data) {
                CompCategory compCategory = objectMapper.readValue(d, CompCategory.class);
                list.add(compCategory);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // 批量插入或者直接插入
        if(!CollectionUtils.isEmpty(list)) {
            list.forEach(compCategory -> {

                // 不为空判断，如果父级类别名称填写了，需要查找父ID
                if(!ObjectUtils.isEmpty(compCategory) && !ObjectUtils.isEmpty(compCategory.getParentName())) {
                    // If several categories share that name, the first one returned is used; if
                    // none match, parentId keeps whatever the row carried. Rows earlier in this
                    // call have already been inserted by the time this query runs.
                    List<CompCategory> compCategories = compCategoryRepository.select(CompCategory.builder().categoryName(compCategory.getParentName()).build());
                    if(!CollectionUtils.isEmpty(compCategories)) {
                        compCategory.setParentId(compCategories.get(0).getCompCategoryId());
                    }
                }
                compCategoryRepository.insertSelective(compCategory);
            });
        }
        return true;
    }

    @Override
    public int getSize() {
        // Fixed value 20 returned to the import framework.
        return 20;
    }
}
