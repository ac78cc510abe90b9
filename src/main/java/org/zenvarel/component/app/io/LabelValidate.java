/*
 * Checks each LABEL_TEMPLATE row before import. The label code must be present and not already
 * used by a stored label, and the name and enabled flag must be present. Every failed check
 * appends its error code to one builder, so a row can carry several codes in a single message on
 * the import context. The method returns false whenever a code was added or the row could not be
 * parsed.
 */
package org.zenvarel.component.app.io;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Objects;

import org.zenvarel.component.domain.entity.Label;
import org.zenvarel.component.domain.repository.LabelRepository;
import org.hzero.boot.imported.app.service.ValidatorHandler;
import org.hzero.boot.imported.domain.entity.ImportData;
import org.hzero.boot.imported.infra.validator.annotation.ImportValidator;
import org.hzero.boot.imported.infra.validator.annotation.ImportValidators;
import org.hzero.core.redis.RedisHelper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

@ImportValidators(
        @ImportValidator(templateCode = "LABEL_TEMPLATE")
)
public class LabelValidate extends ValidatorHandler {

    private static final Logger logger = LoggerFactory.getLogger(LabelValidate.class);

    private ObjectMapper objectMapper = RedisHelper.getObjectMapper();

    @Autowired
    private LabelRepository labelRepository;

    @Override
    public boolean validate(String data) {
        // Context of the current row; errors are recorded on it instead of being thrown.
        ImportData importData = getContext();
        StringBuilder stringBuilder = new StringBuilder();
        try {
            Label label = objectMapper.readValue(data, Label.class);
            if (Objects.isNull(label.getLabelCode())) {
                stringBuilder.append("error.hsop_componnet.label_code_not_empty");
            }
            // A null code would match every label, so it is not looked up.
            List<Label> labelList = Objects.isNull(label.getLabelCode()) ? List.of() : labelRepository.select(Label.builder().labelCode(label.getLabelCode()).build());
            // Any stored label with the same code makes this row a duplicate.
            if (!CollectionUtils.isEmpty(labelList)) {
                stringBuilder.append("error.hsop_componnet.label_code_existed");
            }
            if (Objects.isNull(label.getLabelName())) {
                stringBuilder.append("error.hsop_componnet.label_name_not_empty");
            }
            if (Objects.isNull(label.getEnabledFlag())) {
                stringBuilder.append("error.hsop_componnet.enable_flag_not_empty");
            }
            // Codes are joined with no separator. For example, a row missing both code and name
            // records label_code_not_empty immediately followed by label_name_not_empty.
            if (stringBuilder.length() > 0) {
                importData.addErrorMsg(stringBuilder.toString());
                return false;
            }
            return true;
        } catch (Exception e) {
            logger.error(e.getMessage());
            importData.addErrorMsg(e.getMessage());
            return false;
        }
    }
}
