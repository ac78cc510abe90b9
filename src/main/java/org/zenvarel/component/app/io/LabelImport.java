/*
 * Imports labels from spreadsheet rows registered under the template code LABEL_TEMPLATE: each
 * JSON row is parsed into a label, and all of them are written with a single batch insert.
 */
package org.zenvarel.component.app.io;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.zenvarel.component.domain.entity.Label;
import org.zenvarel.component.domain.repository.LabelRepository;
import org.hzero.boot.imported.app.service.IBatchImportService;
import org.hzero.boot.imported.infra.validator.annotation.ImportService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * 标签ExcelImport
 * 对应从Excel读出的数据进行操作
 */
@Primary
@ImportService(templateCode = "LABEL_TEMPLATE")
public class LabelImport implements IBatchImportService {

    private ObjectMapper objectMapper;
    private LabelRepository labelRepository;

    @Autowired
    public LabelImport(ObjectMapper objectMapper, LabelRepository labelRepository) {
        this.objectMapper = objectMapper;
        this.labelRepository = labelRepository;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean doImport(List<String> data) {
        // Every row must parse before the insert; one failure returns false and nothing is
        // written.
        List<Label> list = new ArrayList<>();
        try {
            for (String d : data) {
                Label label = objectMapper.readValue(d, Label.class);
                list.add(label);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // 1.批量插入或者直接插入
        if(!CollectionUtils.isEmpty(list)) {
            // Not called for an empty list; an exception thrown here rolls back the transaction.
            labelRepository.batchInsertSelective(list);
        }
        return true;
    }

    @Override
    public int getSize() {
        // Fixed value 20 returned to the import framework.
        return 20;
    }
}
