/*
 * Imports rows of the LABEL_TEMPLATE template as labels inside one transaction. All rows are
 * parsed first, and only when every row parses are they written with a single batch selective
 * insert. A parse failure logs the message and returns false with nothing inserted.
 */
package org.zenvarel.component.app.io;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.zenvarel.component.domain.entity.Label;
import org.zenvarel.component.domain.repository.LabelRepository;
import org.hzero.boot.imported.app.service.IBatchImportService;
import org.hzero.boot.imported.infra.validator.annotation.ImportService;
import org.hzero.core.redis.RedisHelper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@ImportService(
        templateCode = "LABEL_TEMPLATE"
)
public class LabelImportImpl implements IBatchImportService {

    private static final Logger logger = LoggerFactory.getLogger(LabelImportImpl.class);

    private ObjectMapper objectMapper = RedisHelper.getObjectMapper();

    @Autowired
    private LabelRepository labelRepository;

    /**
     * No field is filled in or looked up here, unlike the component import. Labels are stored as
     * parsed, and row checks are left to LabelValidate, which is registered for the same template.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean doImport(List<String> data) {
        List<Label> list = new ArrayList<>();
        try {
            for (String d : data) {
                Label label = objectMapper.readValue(d,Label.class);
                list.add(label);
            }
        }catch (Exception e){
            logger.error(e.getMessage());
            return false;
        }
        // An empty input skips the insert and still reports success.
        if (!CollectionUtils.isEmpty(list)){
            labelRepository.batchInsertSelective(list);
        }
        return true;


    }

    @Override
    public int getSize() {
        return 20;
    }
}
