/*
 * Checks each TEMPLATE row before import by parsing it into a CompTempHeader. It tests that code,
 * name and version number are present and that the code does not already exist. Error codes of all
 * failed checks are concatenated and recorded on the import context, and the row is rejected; a
 * row with no failed check passes.
 */
package org.zenvarel.component.app.io;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Objects;

import org.zenvarel.boot.domain.entity.CompTempHeader;
import org.zenvarel.boot.domain.repository.CompTempHeaderRepository;
import org.hzero.boot.imported.app.service.ValidatorHandler;
import org.hzero.boot.imported.domain.entity.ImportData;
import org.hzero.boot.imported.infra.validator.annotation.ImportValidator;
import org.hzero.boot.imported.infra.validator.annotation.ImportValidators;
import org.hzero.core.redis.RedisHelper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

@ImportValidators({@ImportValidator(templateCode = "TEMPLATE")})
public class CompTempHeaderValidate extends ValidatorHandler {

    private static final Logger logger = LoggerFactory.getLogger(CompTempHeaderValidate.class);

    private ObjectMapper objectMapper = RedisHelper.getObjectMapper();

    @Autowired
    private CompTempHeaderRepository compTempHeaderRepository;

    @Override
    public boolean validate(String data) {
        ImportData importData = getContext();
        StringBuilder stringBuilder = new StringBuilder();
        try {
            CompTempHeader compTempHeader = objectMapper.readValue(data, CompTempHeader.class);
            // Only null counts as missing here, so an empty-string code passes this check and is
            // still looked up.
            if (Objects.isNull(compTempHeader.getTemplateCode())) {
                stringBuilder.append("error.hsop_componnet.template_code_not_empty");
            }
            // 模板编码已存在
            List<CompTempHeader> compTempHeaders = Objects.isNull(compTempHeader.getTemplateCode()) ? List.of() : compTempHeaderRepository.select(CompTempHeader.builder().templateCode(compTempHeader.getTemplateCode()).build());
            // A null code skips the query and leaves an empty list, so it never also reports the
            // code as existing.
            if(!CollectionUtils.isEmpty(compTempHeaders)){
                stringBuilder.append("error.hsop_componnet.template_code_existed");
            }
            if (Objects.isNull(compTempHeader.getTemplateName())) {
                stringBuilder.append("error.hsop_componnet.template_name_not_empty");
            }
           // For example, a row with a new code and a name but no version number fails with just
           // the version error.
           if(Objects.isNull(compTempHeader.getVersionNumber())){
                stringBuilder.append("error.hsop_componnet.template_version_not_empty");
            }
            if (stringBuilder.length() > 0) {
                importData.addErrorMsg(stringBuilder.toString());
                return false;
            }
            return true;
        } catch (Exception e) {
            // A parse or repository exception is logged, and its message is stored as the row's
            // error.
            logger.error(e.getMessage());
            importData.addErrorMsg(e.getMessage());
            return false;
        }
    }

    }
