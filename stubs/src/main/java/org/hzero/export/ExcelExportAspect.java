package org.hzero.export;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.hzero.export.annotation.ExcelColumn;
import org.hzero.export.annotation.ExcelExport;
import org.hzero.export.annotation.ExcelSheet;
import org.hzero.export.vo.ExportParam;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Stand-in for the platform's Excel export: when the {@link ExportParam} argument has an export type,
 * the rows of an {@link ExcelExport} method are written to its response as an .xlsx, one sheet named by
 * {@link ExcelSheet#zh()}, a column per {@link ExcelColumn} field in field order; else JSON as usual.
 */
@Aspect
@Component
public class ExcelExportAspect {

    @Around("@annotation(excelExport)")
    public Object export(ProceedingJoinPoint joinPoint, ExcelExport excelExport) throws Throwable {
        ExportParam param = null;
        HttpServletResponse response = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof ExportParam) {
                param = (ExportParam) arg;
            } else if (arg instanceof HttpServletResponse) {
                response = (HttpServletResponse) arg;
            }
        }
        Object result = joinPoint.proceed();
        if (param == null || !StringUtils.hasLength(param.getExportType())) {
            return result;
        }
        List<?> rows = (List<?>) ((ResponseEntity<?>) result).getBody();
        write(excelExport.value(), rows, response);
        // Nothing more for Spring to write: the workbook is the answer.
        return null;
    }

    private void write(Class<?> type, List<?> rows, HttpServletResponse response)
            throws IOException, IllegalAccessException {
        String sheetName = type.getAnnotation(ExcelSheet.class).zh();
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(ExcelColumn.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            Sheet sheet = workbook.createSheet(sheetName);
            Row header = sheet.createRow(0);
            for (int i = 0; i < fields.size(); i++) {
                header.createCell(i).setCellValue(fields.get(i).getAnnotation(ExcelColumn.class).zh());
            }
            for (int r = 0; r < rows.size(); r++) {
                Row row = sheet.createRow(r + 1);
                for (int i = 0; i < fields.size(); i++) {
                    Object value = fields.get(i).get(rows.get(r));
                    if (value instanceof Number) {
                        row.createCell(i).setCellValue(((Number) value).doubleValue());
                    } else if (value != null) {
                        row.createCell(i).setCellValue(value.toString());
                    }
                }
            }
            String fileName = URLEncoder.encode(sheetName + ".xlsx", StandardCharsets.UTF_8).replace("+", "%20");
            response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            response.setHeader("Content-Disposition", "attachment; filename=" + fileName);
            workbook.write(response.getOutputStream());
        }
    }
}
