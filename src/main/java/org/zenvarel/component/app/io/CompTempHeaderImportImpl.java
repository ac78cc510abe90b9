/*
 * Imports template headers from TEMPLATE rows. doImport parses every JSON row into a
 * CompTempHeader and, if any were parsed, inserts them all with one batch call inside a
 * transaction that rolls back on any exception. CompTempHeaderValidate is registered for the same
 * template code.
 */
package org.zenvarel.component.app.io;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.zenvarel.boot.domain.entity.CompTempHeader;
import org.zenvarel.boot.domain.repository.CompTempHeaderRepository;
import org.hzero.boot.imported.app.service.IBatchImportService;
import org.hzero.boot.imported.infra.validator.annotation.ImportService;
import org.hzero.core.redis.RedisHelper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@ImportService(templateCode = "TEMPLATE")
public class CompTempHeaderImportImpl implements IBatchImportService {

    private static final Logger logger = LoggerFactory.getLogger(CompTempHeaderImportImpl.class);


    private ObjectMapper objectMapper = RedisHelper.getObjectMapper();

    @Autowired
    private CompTempHeaderRepository compTempHeaderRepository;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Boolean doImport(List<String> data) {
        List<CompTempHeader> list = new ArrayList<>();
        // Parsing finishes before the batch insert, so one malformed row returns false and none of
        // the batch is written.
        try {
            for (String d : data) {
                CompTempHeader compTempHeader = objectMapper.readValue(d, CompTempHeader.class);
                list.add(compTempHeader);
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
            return false;
        }
        if(!CollectionUtils.isEmpty(list)){
            compTempHeaderRepository.batchInsertSelective(list);
        }
        return true;
    }


    /**
     * Constant 20, reported to the import framework through IBatchImportService.
     */
    @Override
    public int getSize() {
        return 20;
    }


}
