package org.hzero.boot.imported.app.service;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.fasterxml.jackson.databind.ObjectMapper;
import io.choerodon.core.exception.CommonException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.hzero.boot.imported.domain.entity.ImportData;
import org.hzero.boot.imported.infra.validator.annotation.ImportService;
import org.hzero.boot.imported.infra.validator.annotation.ImportValidator;
import org.hzero.boot.imported.infra.validator.annotation.ImportValidators;
import org.hzero.core.redis.RedisHelper;
import org.springframework.aop.support.AopUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the platform's Excel import runner: reads the first sheet of an .xlsx (first row the
 * field names, each further non-empty row a JSON object string of field name to cell text), runs every
 * validator of the template on each row, and hands the valid rows to the template's
 * {@link IBatchImportService} (the {@link Primary} one if two share the template) in chunks.
 */
@Service
public class ImportRunner {

    private final ApplicationContext applicationContext;

    public ImportRunner(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    public List<ImportData> run(String templateCode, InputStream xlsx) throws IOException {
        IBatchImportService service = importService(templateCode);
        List<ValidatorHandler> validators = validators(templateCode);
        List<ImportData> rows = read(xlsx);
        List<ImportData> valid = new ArrayList<>();
        for (ImportData row : rows) {
            boolean ok = true;
            for (ValidatorHandler validator : validators) {
                ok &= ValidatorHandler.validate(validator, row);
            }
            if (ok) {
                valid.add(row);
            }
        }
        for (int i = 0; i < valid.size(); i += service.getSize()) {
            List<ImportData> chunk = valid.subList(i, Math.min(i + service.getSize(), valid.size()));
            boolean imported = Boolean.TRUE.equals(
                    service.doImport(chunk.stream().map(ImportData::getData).collect(Collectors.toList())));
            chunk.forEach(row -> row.setImported(imported));
        }
        return rows;
    }

    private IBatchImportService importService(String templateCode) {
        IBatchImportService found = null;
        for (IBatchImportService bean : applicationContext.getBeansOfType(IBatchImportService.class).values()) {
            Class<?> type = AopUtils.getTargetClass(bean);
            ImportService annotation = type.getAnnotation(ImportService.class);
            if (annotation != null && annotation.templateCode().equals(templateCode)) {
                if (type.isAnnotationPresent(Primary.class)) {
                    return bean;
                }
                if (found == null) {
                    found = bean;
                }
            }
        }
        if (found == null) {
            throw new CommonException("error.import.template_not_found", templateCode);
        }
        return found;
    }

    private List<ValidatorHandler> validators(String templateCode) {
        List<ValidatorHandler> validators = new ArrayList<>();
        for (ValidatorHandler bean : applicationContext.getBeansOfType(ValidatorHandler.class).values()) {
            ImportValidators annotation = AopUtils.getTargetClass(bean).getAnnotation(ImportValidators.class);
            if (annotation == null) {
                continue;
            }
            for (ImportValidator validator : annotation.value()) {
                if (validator.templateCode().equals(templateCode)) {
                    validators.add(bean);
                    break;
                }
            }
        }
        return validators;
    }

    private List<ImportData> read(InputStream xlsx) throws IOException {
        ObjectMapper objectMapper = RedisHelper.getObjectMapper();
        DataFormatter formatter = new DataFormatter();
        List<ImportData> rows = new ArrayList<>();
        try (XSSFWorkbook workbook = new XSSFWorkbook(xlsx)) {
            Sheet sheet = workbook.getSheetAt(0);
            Row header = sheet.getRow(0);
            for (int r = 1; r <= sheet.getLastRowNum(); r++) {
                Row row = sheet.getRow(r);
                Map<String, String> values = new LinkedHashMap<>();
                if (row != null) {
                    for (Cell cell : row) {
                        String name = formatter.formatCellValue(header.getCell(cell.getColumnIndex()));
                        String text = formatter.formatCellValue(cell);
                        if (!name.isEmpty() && !text.isEmpty()) {
                            values.put(name, text);
                        }
                    }
                }
                if (!values.isEmpty()) {
                    // Sheet row numbers: the header is row 1, the first data row is row 2.
                    rows.add(new ImportData(r + 1, objectMapper.writeValueAsString(values)));
                }
            }
        }
        return rows;
    }
}
