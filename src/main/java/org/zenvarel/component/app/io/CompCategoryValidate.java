/*
 * Checks each COMPCATEGORY_TEMPLATE row before import. validate parses the JSON into a
 * CompCategory and runs four checks against the row and the category table. It collects the error
 * codes of every failed check into one string. A non-empty string is recorded on the import
 * context from getContext and the row is rejected; otherwise the row passes.
 */
package org.zenvarel.component.app.io;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Objects;

import org.zenvarel.component.domain.entity.CompCategory;
import org.zenvarel.component.domain.repository.CompCategoryRepository;
import org.hzero.boot.imported.app.service.ValidatorHandler;
import org.hzero.boot.imported.domain.entity.ImportData;
import org.hzero.boot.imported.infra.validator.annotation.ImportValidator;
import org.hzero.boot.imported.infra.validator.annotation.ImportValidators;
import org.hzero.core.redis.RedisHelper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

/**
 * 描述: 验证组件分类是否合法
 */
@ImportValidators({
        @ImportValidator(templateCode = "COMPCATEGORY_TEMPLATE")
})
public class CompCategoryValidate extends ValidatorHandler {

    private static final Logger logger = LoggerFactory.getLogger(CompCategoryValidate.class);


    private ObjectMapper objectMapper = RedisHelper.getObjectMapper();

    @Autowired
    private CompCategoryRepository compCategoryRepository;


    @Override
    public boolean validate(String data) {
        ImportData importData = getContext();
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // A row that cannot be parsed is logged and rejected with its message on the import
            // context.
            CompCategory compCategory = objectMapper.readValue(data, CompCategory.class);

            // All checks run even after one fails, so a row missing both code and name reports
            // both error codes, appended one after another in check order.
            if (Objects.isNull(compCategory.getCategoryCode())) {
                stringBuilder.append("error.hsop_componnet.category_code_not_empty");
            }
            // 分类编码已存在
            List<CompCategory> compCategories = Objects.isNull(compCategory.getCategoryCode()) ? List.of() : compCategoryRepository.select(CompCategory.builder().categoryCode(compCategory.getCategoryCode()).build());
            // A null code skips the repository query and yields an empty list, so it raises only
            // the not-empty error and never the already-exists one.
            if (!CollectionUtils.isEmpty(compCategories)) {
                stringBuilder.append("error.hsop_componnet.category_code_existed");
            }
            //  父类名称存在但没有在系统中找到
            if (Objects.nonNull(compCategory.getParentName())) {
               // A parent name is optional, but when given it must match at least one existing
               // category name.
               List<CompCategory> categories =  compCategoryRepository.select(CompCategory.builder().categoryName(compCategory.getParentName()).build());
                if (CollectionUtils.isEmpty(categories)) {
                    stringBuilder.append("error.hsop_componnet.category_parent_name.not_exist");
                }
            }
            if (Objects.isNull(compCategory.getCategoryName())) {
                stringBuilder.append("error.hsop_componnet.category_name.not_null");
            }
            if (stringBuilder.length() > 0) {
                importData.addErrorMsg(stringBuilder.toString());
                return false;
            }
            return true;
        } catch (Exception e) {
            // Exceptions from parsing or from the repository are logged, and their message becomes
            // the row's error.
            logger.error(e.getMessage());
            importData.addErrorMsg(e.getMessage());
            return false;
        }
    }

}
