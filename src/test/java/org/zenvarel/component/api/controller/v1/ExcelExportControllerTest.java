/*
 * Checks the component export endpoints in both JSON and xlsx form, where names are looked up from
 * related rows such as a category's parent name or a parameter's line and template. The helper
 * turns a workbook response into the first sheet's name followed by each row's cell texts, so
 * assertions compare plain string lists. Data is seeded through categories, a template with a line
 * and parameter, and imported components and versions.
 */
package org.zenvarel.component.api.controller.v1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.zenvarel.component.ApiTest;

class ExcelExportControllerTest extends ApiTest {

    private static final String EXPORT = "/v1/0/component-export/";

    /**
     * The sheet's name, then each row's cell texts.
     */
    private List<List<String>> xlsx(String url) throws Exception {
        // Only the first sheet is read; its name goes in as the first element, so index 1 is the
        // header row.
        byte[] bytes = call(GET, url, null).getResponse().getContentAsByteArray();
        List<List<String>> rows = new ArrayList<>();
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(bytes))) {
            Sheet sheet = workbook.getSheetAt(0);
            rows.add(List.of(sheet.getSheetName()));
            for (Row row : sheet) {
                List<String> cells = new ArrayList<>();
                // The row iterator visits only cells that exist, so empty columns are skipped
                // rather than kept as blank strings.
                for (Cell cell : row) {
                    // DataFormatter renders each cell as displayed text, so orderSeq 4 becomes "4"
                    // and a boolean becomes "true".
                    cells.add(new DataFormatter().formatCellValue(cell));
                }
                rows.add(cells);
            }
        }
        return rows;
    }

    @Test
    void rowsAreExportedAsJsonOrXlsxWithLookedUpNames() throws Exception {
        Integer parent = ok(POST, "/v1/component/comp-categories", "{\"categoryCode\":\"ex-p\",\"categoryName\":\"Parent\"}", "$.compCategoryId");
        ok(POST, "/v1/component/comp-categories", "{\"categoryCode\":\"ex-c\",\"categoryName\":\"Child\",\"parentId\":" + parent + ",\"orderSeq\":4}", null);
        Integer header = ok(POST, "/v1/component/template", "[{\"templateCode\":\"ex-t\",\"templateName\":\"Tpl\",\"lineList\":[{\"path\":\"x.ftl\",\"templateLineName\":\"Main\"}]}]", "$[0].id");
        Integer line = ok(GET, "/v1/component/template/" + header, null, "$.lineList[0].id");
        ok(POST, "/v1/component/template/param/" + line, "[{\"paramCode\":\"ex-port\"}]", null);
        importRows("COMP-TEMPLATE", new String[]{"componentName"}, new String[]{"ex-comp"});
        importRows("COMP-VERSION", new String[]{"componentName", "templateCode", "componentVersion"}, new String[]{"ex-comp", "ex-t", "2.0"});

        // The newest category is ex-c, and its parent id is exported as the name Parent.
        assertEquals(List.of("Parent"), ok(GET, EXPORT + "comp-category?sort=compCategoryId,desc&size=1", null, "$.content[*].parentName"));
        // Sorting by id descending with size 2 gives ex-c then ex-p as the data rows.
        List<List<String>> sheet = xlsx(EXPORT + "comp-category?exportType=DATA&sort=compCategoryId,desc&size=2");
        assertEquals(List.of("组件分类"), sheet.get(0));
        assertEquals(List.of("分类编码", "分类名称", "分类类型", "启用标识", "排序号", "分类描述", "父类名称"), sheet.get(1));
        // Seven titles but five texts: category type and description are empty cells and are
        // skipped.
        assertEquals(List.of("ex-c", "Child", "true", "4", "Parent"), sheet.get(2));
        // The parent has no orderSeq and no parent, so only code, name and enabled flag remain.
        assertEquals(List.of("ex-p", "Parent", "true"), sheet.get(3));
        // Contains is used because the export also holds rows created outside this test.
        assertTrue(xlsx(EXPORT + "header?exportType=DATA&size=100").contains(List.of("ex-t", "Tpl", "true")));
        assertTrue(xlsx(EXPORT + "line?exportType=DATA&size=100").contains(List.of("Main", "x.ftl", "ex-t")));
        assertTrue(xlsx(EXPORT + "param?exportType=DATA&size=100").contains(List.of("ex-port", "0", "Main", "ex-t")));
        assertTrue(xlsx(EXPORT + "version?exportType=DATA&size=100").contains(List.of("ex-t", "true", "0", "2.0", "ex-comp")));

        // Each pair is an export name and the sheet name it should produce; the JSON form is also
        // requested and must return content.
        for (String[] export : new String[][]{{"label", "组件标签"}, {"comp", "组件"}}) {
            assertEquals(List.of(export[1]), xlsx(EXPORT + export[0] + "?exportType=DATA").get(0));
            ok(GET, EXPORT + export[0], null, "$.content");
        }
    }
}
