/*
 * Imports rows of the COMP-TEMPLATE template as new component headers in one transaction. Every
 * row's JSON is first parsed into a CompHeader, and if any row fails to parse, the whole batch
 * returns false before anything is written. Each parsed header then has its category id resolved
 * from its category code. It is given a freshly generated UUID as its component code and is
 * inserted selectively through the header repository.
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
import org.hzero.core.redis.RedisHelper;
import org.hzero.core.util.UUIDUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

@ImportService(
        templateCode = "COMP-TEMPLATE"
)
public class ComponentImportImpl implements IBatchImportService {
    /**
     * 解析Excel导入实现类
     */

    private static final Logger logger = LoggerFactory.getLogger(ComponentImportImpl.class);

    private ObjectMapper objectMapper = RedisHelper.getObjectMapper();

    @Autowired
    private CompHeaderRepository compHeaderRepository;

    @Autowired
    private CompCategoryRepository compCategoryRepository;

    /**
     * Runs in a transaction that is rolled back on any exception, so a failed insert part-way
     * through the list also undoes the earlier inserts of the same call.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean doImport(List<String> data) {
        List<CompHeader> list = new ArrayList<>();
        // All rows are parsed up front, so no row is inserted when a later row is malformed.
        try {
            for (String d : data) {
                CompHeader compHeader = objectMapper.readValue(d, CompHeader.class);
                list.add(compHeader);
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
            // Nothing has been written yet when this returns, so a false result leaves the
            // database unchanged.
            return false;
        }
        if (!CollectionUtils.isEmpty(list)) {
            list.forEach(component -> {
                // Null entries are skipped without being inserted.
                if (!ObjectUtils.isEmpty(component)) {
                    // When the category code is blank or matches no category, the header is still inserted
                    // with the category id it was parsed with; with several matches the first one
                    // returned wins.
                    String categoryCode = component.getCategoryCode();
                    List<CompCategory> compCategories = ObjectUtils.isEmpty(categoryCode) ? new ArrayList<>() : compCategoryRepository.select(CompCategory.builder().categoryCode(categoryCode).build());
                    if (!CollectionUtils.isEmpty(compCategories)) {
                        component.setCategoryId(compCategories.get(0).getCompCategoryId());
                    }
                    // The component code is never taken from the file; a new UUID replaces
                    // whatever the row carried.
                    String code = UUIDUtils.generateUUID();
                    component.setComponentCode(code);
                    compHeaderRepository.insertSelective(component);
                }
            });
        }
        return true;
    }

    /**
     * Size value read by the import framework through IBatchImportService; the label import uses
     * the same 20.
     */
    @Override
    public int getSize() {
        return 20;
    }



}
