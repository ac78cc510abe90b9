/*
 * Imports component versions from COMP-VERSION rows. doImport parses each JSON row into a
 * CompLine. For each non-null line it looks up the component by name and the template by code,
 * copies their ids onto the line, and inserts it. All inserts of one call share a transaction that
 * rolls back on any exception.
 */
package org.zenvarel.component.app.io;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.zenvarel.boot.domain.entity.CompTempHeader;
import org.zenvarel.boot.domain.repository.CompTempHeaderRepository;
import org.zenvarel.component.domain.entity.CompHeader;
import org.zenvarel.component.domain.entity.CompLine;
import org.zenvarel.component.domain.repository.CompHeaderRepository;
import org.zenvarel.component.domain.repository.CompLineRepository;
import org.hzero.boot.imported.app.service.IBatchImportService;
import org.hzero.boot.imported.infra.validator.annotation.ImportService;
import org.hzero.core.redis.RedisHelper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

/**
 * Imports rows of the COMP-VERSION template, checked first by CompVersionValidate, as component versions.
 */
@ImportService(templateCode = "COMP-VERSION")
public class CompVersionImportImpl implements IBatchImportService {

    private static final Logger logger = LoggerFactory.getLogger(CompVersionImportImpl.class);

    private ObjectMapper objectMapper = RedisHelper.getObjectMapper();
    @Autowired
    private CompHeaderRepository compHeaderRepository;
    @Autowired
    private CompLineRepository compLineRepository;
    @Autowired
    private CompTempHeaderRepository compTempHeaderRepository;
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Boolean doImport(List<String> data) {
        List<CompLine> list = new ArrayList<>();
        // All rows are parsed first, so a malformed row makes the method return false before any
        // line is inserted.
        try {
            for (String d : data) {
                CompLine compLine = objectMapper.readValue(d, CompLine.class);
                list.add(compLine);
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
            return false;
        }
        if (!CollectionUtils.isEmpty(list)) {
            list.forEach(componentVersion -> {
                // A null entry, as parsing the JSON text null would give, is skipped without
                // error.
                if(!ObjectUtils.isEmpty(componentVersion)){
                    String componentName = componentVersion.getComponentName();
                    // 根据组件名称查询组件id,设置组件id
                   List<CompHeader> compHeaderList =  compHeaderRepository.select(CompHeader.builder().componentName(componentName).build());
                    // With several components of that name, the first one returned supplies the
                    // id; with none, componentId keeps whatever value the row itself carried.
                    if(!CollectionUtils.isEmpty(compHeaderList)){
                        componentVersion.setComponentId(compHeaderList.get(0).getId());
                    }
                   // A blank or null template code skips the query and leaves the list empty, so
                   // templateId keeps the parsed value.
                   List<CompTempHeader> compTempHeaders = ObjectUtils.isEmpty(componentVersion.getTemplateCode()) ? new ArrayList<>() : compTempHeaderRepository.select(CompTempHeader.builder().templateCode(componentVersion.getTemplateCode()).build());
                    if(!CollectionUtils.isEmpty(compTempHeaders)){
                        // Links the line to its template; a blank or missing template does not
                        // block the insert.
                        componentVersion.setTemplateId(compTempHeaders.get(0).getId());
                    }
                    compLineRepository.insertSelective(componentVersion);
                }
            });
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
