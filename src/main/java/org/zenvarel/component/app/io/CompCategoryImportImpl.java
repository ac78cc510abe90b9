/*
 * Imports component categories from COMPCATEGORY_TEMPLATE rows. doImport parses each JSON row into
 * a CompCategory, resolves an optional parent by name through the repository, and inserts the rows
 * one at a time inside one transaction that rolls back on any exception. CompCategoryValidate is
 * registered for the same template code and checks codes, names and parents.
 */
package org.zenvarel.component.app.io;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.zenvarel.component.domain.entity.CompCategory;
import org.zenvarel.component.domain.repository.CompCategoryRepository;
import org.hzero.boot.imported.app.service.IBatchImportService;
import org.hzero.boot.imported.infra.validator.annotation.ImportService;
import org.hzero.core.redis.RedisHelper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

@ImportService(templateCode = "COMPCATEGORY_TEMPLATE")
public class CompCategoryImportImpl implements IBatchImportService {

    private static final Logger logger = LoggerFactory.getLogger(CompCategoryImportImpl.class);

    private ObjectMapper objectMapper = RedisHelper.getObjectMapper();

    @Autowired
    private CompCategoryRepository compCategoryRepository;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Boolean doImport(List<String> data) {
        List<CompCategory> list = new ArrayList<>();
        // Every row is parsed before any insert, so a row that fails to parse returns false and
        // nothing from this batch is written.
        try {
            for (String d : data) {
                CompCategory compCategory = objectMapper.readValue(d, CompCategory.class);
                list.add(compCategory);
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
            return false;
        }
        if (!CollectionUtils.isEmpty(list)) {
            list.forEach(category -> {
                if(!ObjectUtils.isEmpty(category) && !ObjectUtils.isEmpty(category.getParentName())){
                    // 根据父分类名称,查询父分类是否存在，存在则设置父分类id
                    List<CompCategory> compCategories = compCategoryRepository.select(CompCategory.builder().categoryName(category.getParentName()).build());
                    // No match, or no parent name, leaves parentId unset, and the row is still
                    // inserted as a category without a parent.
                    if(!CollectionUtils.isEmpty(compCategories)){
                        // When several categories share the parent name, the first one the
                        // repository returns supplies the parent id.
                        category.setParentId(compCategories.get(0).getCompCategoryId());
                    }
                }
                compCategoryRepository.insertSelective(category);
            });
        }
        return true;
    }


    /**
     * Returns a constant 20, the value this service reports to the import framework through
     * IBatchImportService.
     */
    @Override
    public int getSize() {
        return 20;
    }


}
