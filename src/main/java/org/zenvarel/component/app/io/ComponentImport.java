/*
 * Imports components from spreadsheet rows registered under the template code COMP-TEMPLATE. Rows
 * are parsed from JSON into component headers. Each non-empty one then gets its category ID looked
 * up from its category code, receives a newly generated component code, and is inserted
 * individually. Debug logging records the raw rows, each parsed component, and each component just
 * before it is inserted.
 */
package org.zenvarel.component.app.io;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.zenvarel.component.domain.entity.CompCategory;
import org.zenvarel.component.domain.entity.CompHeader;
import org.zenvarel.component.domain.repository.CompCategoryRepository;
import org.zenvarel.component.domain.repository.CompHeaderRepository;
import org.hzero.boot.imported.app.service.IBatchImportService;
import org.hzero.boot.imported.infra.validator.annotation.ImportService;
import org.hzero.core.util.UUIDUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

/**
 * 组件(Component)ExcelImport
 * 对应从Excel读出的数据进行操作
 */
@Primary
@ImportService(templateCode = "COMP-TEMPLATE")
public class ComponentImport implements IBatchImportService {

    private static final Logger logger = LoggerFactory.getLogger(ComponentImport.class);

    private ObjectMapper objectMapper;
    private CompHeaderRepository compHeaderRepository;
    private CompCategoryRepository compCategoryRepository;

    @Autowired
    public ComponentImport(ObjectMapper objectMapper, CompHeaderRepository compHeaderRepository, CompCategoryRepository compCategoryRepository) {
        this.objectMapper = objectMapper;
        this.compHeaderRepository = compHeaderRepository;
        this.compCategoryRepository = compCategoryRepository;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean doImport(List<String> data) {
        // Logs the raw row list as received, before any parsing.
        logger.debug("excel读取数据: {}", data.toString());
        // A parse failure on any row returns false before any lookup or insert happens.
        List<CompHeader> list = new ArrayList<>();
        try {
            for (String d : data) {
                CompHeader compHeader = objectMapper.readValue(d, CompHeader.class);
                logger.debug("待导入组件信息: {}", compHeader.toJSONString());
                list.add(compHeader);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // 1.批量插入或者直接插入
        if(!CollectionUtils.isEmpty(list)) {
            list.forEach(component -> {
                // 不为空判断，如果组件类别代码填写了，需要查找组件类别ID
                if (!ObjectUtils.isEmpty(component)) {
                    String categoryCode = component.getCategoryCode();
                    // A blank category code skips the query and leaves categoryId as parsed;
                    // otherwise the first category with that code supplies it.
                    if (!ObjectUtils.isEmpty(categoryCode)) {
                        List<CompCategory> compCategories = compCategoryRepository.select(CompCategory.builder().categoryCode(categoryCode).build());
                        if (!CollectionUtils.isEmpty(compCategories)) {
                            component.setCategoryId(compCategories.get(0).getCompCategoryId());
                        }
                    }
                    // 导入的时候生成code
                    String code = UUIDUtils.generateUUID();
                    // Any component code in the row is replaced, so each inserted component gets a
                    // fresh generated code even when rows repeat.
                    component.setComponentCode(code);
                    logger.debug("即将插入组件数据: {}", component.toJSONString());
                    // Inserts run one by one within one transaction; an exception rolls back the
                    // earlier inserts from this call.
                    compHeaderRepository.insertSelective(component);
                }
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
