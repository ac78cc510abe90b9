/*
 * Imports component version lines from spreadsheet rows registered under the template code
 * COMP-VERSION. Every JSON row is parsed into a line first. Then, row by row, the component ID is
 * looked up from the row's component name and the template ID from its template code, and the line
 * is inserted on its own. A lookup that finds nothing leaves that ID as parsed, and the row is
 * still inserted.
 */
package org.zenvarel.component.app.io;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.zenvarel.component.domain.entity.CompHeader;
import org.zenvarel.component.domain.entity.CompLine;
import org.zenvarel.boot.domain.entity.CompTempHeader;
import org.zenvarel.component.domain.repository.CompHeaderRepository;
import org.zenvarel.component.domain.repository.CompLineRepository;
import org.zenvarel.boot.domain.repository.CompTempHeaderRepository;
import org.hzero.boot.imported.app.service.IBatchImportService;
import org.hzero.boot.imported.infra.validator.annotation.ImportService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

/**
 * 组件版本Excel导入
 */
@Primary
@ImportService(templateCode = "COMP-VERSION")
public class CompVersionImport implements IBatchImportService {

    private ObjectMapper objectMapper;
    /**
     * Queried by component name to fill componentId.
     */
    private CompHeaderRepository compHeaderRepository;
    private CompLineRepository compLineRepository;
    /**
     * Queried by template code to fill templateId.
     */
    private CompTempHeaderRepository compTempHeaderRepository;
    @Autowired
    public CompVersionImport(ObjectMapper objectMapper, CompHeaderRepository compHeaderRepository, CompLineRepository compLineRepository, CompTempHeaderRepository compTempHeaderRepository) {
        this.objectMapper = objectMapper;
        this.compHeaderRepository = compHeaderRepository;
        this.compLineRepository = compLineRepository;
        this.compTempHeaderRepository = compTempHeaderRepository;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean doImport(List<String> data) {
        // Holds the parsed lines; any parse error returns false before the first lookup or insert.
        List<CompLine> list = new ArrayList<>();
        try {
            for (String d : data) {
                CompLine compLine = objectMapper.readValue(d, CompLine.class);
                list.add(compLine);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // 批量插入或者直接插入
        if(!CollectionUtils.isEmpty(list)) {
            list.forEach(componentVersion -> {
                // 不为空判断，根据组件名称和模板代码查找组件ID和模板ID
                // todo 考虑是否需要更改为批量插入的，相应的流程也需要更改
                if(!ObjectUtils.isEmpty(componentVersion)) {

                    String componentName = componentVersion.getComponentName();
                    // Matches on component name only; if several headers share the name, the first
                    // one returned supplies componentId.
                    List<CompHeader> compHeaderList = compHeaderRepository.select(CompHeader.builder().componentName(componentName).build());
                    if(!CollectionUtils.isEmpty(compHeaderList)) {
                        componentVersion.setComponentId(compHeaderList.get(0).getId());
                    }

                    // Same rule for the template: first match on template code, otherwise (or
                    // with a blank code) templateId stays unset.
                    List<CompTempHeader> compTempHeaders = ObjectUtils.isEmpty(componentVersion.getTemplateCode()) ? new ArrayList<>() : compTempHeaderRepository.select(CompTempHeader.builder().templateCode(componentVersion.getTemplateCode()).build());
                    if(!CollectionUtils.isEmpty(compTempHeaders)) {
                        componentVersion.setTemplateId(compTempHeaders.get(0).getId());
                    }


                    // Each non-empty row is inserted separately within one transaction, so an
                    // exception on any insert rolls back the lines already inserted in this call.
                    compLineRepository.insertSelective(componentVersion);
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
