/*
 * Imports component template headers from spreadsheet rows registered under the template code
 * TEMPLATE. Each JSON row is parsed into a header, and all rows from the call are written with one
 * batch insert, with no lookups or derived fields.
 */
package org.zenvarel.component.app.io;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.zenvarel.boot.domain.entity.CompTempHeader;
import org.zenvarel.boot.domain.repository.CompTempHeaderRepository;
import org.hzero.boot.imported.app.service.IBatchImportService;
import org.hzero.boot.imported.infra.validator.annotation.ImportService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * 组件模板头ExcelImport
 * 对应从Excel读出的数据进行操作
 */
@Primary
@ImportService(templateCode = "TEMPLATE")
public class CompTempHeaderImport implements IBatchImportService {

    private ObjectMapper objectMapper;
    private CompTempHeaderRepository compTempHeaderRepository;

    @Autowired
    public CompTempHeaderImport(ObjectMapper objectMapper, CompTempHeaderRepository compTempHeaderRepository) {
        this.objectMapper = objectMapper;
        this.compTempHeaderRepository = compTempHeaderRepository;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean doImport(List<String> data) {
        // Every row is parsed before the insert, so a single bad row returns false and writes
        // nothing.
        List<CompTempHeader> list = new ArrayList<>();
        try {
            for (String d : data) {
                CompTempHeader compTempHeader = objectMapper.readValue(d, CompTempHeader.class);
                list.add(compTempHeader);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // 1.批量插入或者直接插入
        if(!CollectionUtils.isEmpty(list)) {
            // Skipped for an empty input list; an exception thrown here propagates and the
            // transaction rolls back the whole batch.
            compTempHeaderRepository.batchInsertSelective(list);
        }
        return true;
    }

    @Override
    public int getSize() {
        // Fixed value 20 returned to the import framework, as in the other import services.
        return 20;
    }
}
