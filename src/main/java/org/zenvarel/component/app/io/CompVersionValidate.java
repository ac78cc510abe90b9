/*
 * Checks each row of the COMP-VERSION import template before it is accepted. The row's JSON is
 * read as a CompLine, its component name must be present, and at least one component header with
 * that name must already exist in the repository. A failed check is recorded on the import context
 * and reported by returning false; an exception is handled the same way, with its message as the
 * error.
 */
package org.zenvarel.component.app.io;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Objects;

import org.zenvarel.component.domain.entity.CompHeader;
import org.zenvarel.component.domain.entity.CompLine;
import org.zenvarel.component.domain.repository.CompHeaderRepository;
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
        @ImportValidator(templateCode = "COMP-VERSION")
)
public class CompVersionValidate extends ValidatorHandler {

    private static final Logger logger = LoggerFactory.getLogger(CompVersionValidate.class);

    /**
     * Taken from RedisHelper and used here only to turn the row JSON into a CompLine.
     */
    private ObjectMapper objectMapper = RedisHelper.getObjectMapper();

    @Autowired
    private CompHeaderRepository compHeaderRepository;

    @Override
    public boolean validate(String data) {
        // Import context of the row being checked; errors are recorded on it rather than thrown.
        ImportData importData = getContext();
        // Collects error codes; the null-name check and the lookup exclude each other, so at most
        // one code ends up here.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // Any parse or repository failure lands in the catch below, which logs it and
            // rejects the row with its message.
            CompLine compLine = objectMapper.readValue(data,CompLine.class);
            if (Objects.isNull(compLine.getComponentName())){
                stringBuilder.append("error.hsop_componnet.name_not_nul");
            }
            if (Objects.nonNull(compLine.getComponentName())){
                CompHeader compHeader = CompHeader.builder().componentName(compLine.getComponentName()).build();
                // Looks up headers by the row's component name; an empty result means the
                // referenced component does not exist.
                List<CompHeader> headerList = compHeaderRepository.select(compHeader);
                if (CollectionUtils.isEmpty(headerList)){
                    stringBuilder.append("error.hsop_componnet.component_version_not_exist");
                }
            }
            // A non-empty builder means a check failed.
            if (stringBuilder.length() > 0) {
                importData.addErrorMsg(stringBuilder.toString());
                return false;
            }
            return true;
        }catch (Exception e){
            logger.error(e.getMessage());
            importData.addErrorMsg(e.getMessage());
            return false;
        }

    }
}
