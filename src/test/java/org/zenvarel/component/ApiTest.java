/*
 * A base class for API tests that drive the controllers over MockMvc against an H2 database in
 * MySQL mode, so subclasses exercise real request binding and JSON handling. call sends a request
 * with the shared headers; ok and refused build on it to assert a 200 answer or a 400 with a given
 * error code. importRows and template build an Excel sheet or a zip in memory and upload it.
 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so data written by one
 * call is visible to the next.
 */
package org.zenvarel.component;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.request;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.jayway.jsonpath.JsonPath;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;

/**
 * One shared application context on an in-memory database; calls endpoints as a client does.
 */
@SpringBootTest(properties = {"spring.datasource.url=jdbc:h2:mem:test;MODE=MySQL;DATABASE_TO_LOWER=TRUE;DB_CLOSE_DELAY=-1",
        "component.data-dir=target/test-data"})
@AutoConfigureMockMvc
public abstract class ApiTest {

    @Autowired
    protected MockMvc mvc;

    /**
     * The caller's headers (X-User-Id, X-Tenant-Admin), sent with every call.
     */
    protected final HttpHeaders headers = new HttpHeaders();

    /**
     * Calls the endpoint with a JSON body (or none) and answers the status and body.
     */
    protected MvcResult call(HttpMethod method, String url, String body) throws Exception {
        // Every request is sent as JSON with the shared headers; a null body becomes an empty one.
        return mvc.perform(request(method, url).headers(headers).contentType(MediaType.APPLICATION_JSON).content(body == null ? "" : body))
                .andReturn();
    }

    /**
     * Calls the endpoint, expects HTTP 200 and reads the JSON path from the answer.
     */
    protected <T> T ok(HttpMethod method, String url, String body, String path) throws Exception {
        MvcResult result = call(method, url, body);
        String text = result.getResponse().getContentAsString();
        // Any status other than 200 fails with the status and the response text, so the server's
        // complaint shows in the failure message.
        if (result.getResponse().getStatus() != 200) {
            throw new AssertionError(result.getResponse().getStatus() + " " + text);
        }
        // A null path skips parsing and returns null. Otherwise the value comes back in whatever
        // type JsonPath produces, cast to T without a check.
        return path == null ? null : JsonPath.read(text, path);
    }

    /**
     * Calls the endpoint and expects HTTP 400 with this error code.
     */
    protected void refused(HttpMethod method, String url, String body, String code) throws Exception {
        MvcResult result = call(method, url, body);
        String text = result.getResponse().getContentAsString();
        // Fails unless the status is exactly 400 and $.code equals code. An answer with no code
        // field makes JsonPath throw instead.
        if (result.getResponse().getStatus() != 400 || !code.equals(JsonPath.read(text, "$.code"))) {
            throw new AssertionError(result.getResponse().getStatus() + " " + text);
        }
    }

    /**
     * Imports a sheet (first row the field names) and answers each row's errors.
     */
    protected List<List<String>> importRows(String template, String[]... rows) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            Sheet sheet = workbook.createSheet();
            // Row r of rows becomes sheet row r, so rows[0] is the header of field names and the
            // data starts at sheet row 1.
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    // A null entry leaves its cell absent, which is how a test sends an empty
                    // field.
                    if (rows[r][c] != null) {
                        row.createCell(c).setCellValue(rows[r][c]);
                    }
                }
            }
            workbook.write(bytes);
        }
        // Unlike call, this upload carries no shared headers and its status is not checked.
        String answer = mvc.perform(multipart("/v1/0/import/" + template)
                .file(new MockMultipartFile("file", "data.xlsx", null, bytes.toByteArray()))).andReturn().getResponse().getContentAsString();
        // Collects the errors field of each element of the answer array, giving one list per
        // imported row.
        return JsonPath.read(answer, "$[*].errors");
    }

    /**
     * A template whose files (path, text) come from a zip, with one parameter per code; answers the parameter ids.
     */
    protected List<Integer> template(String code, String tempType, String[][] files, String... params) throws Exception {
        // Creates the template header and keeps its id. The JSON is built by concatenation, so
        // code and tempType must not contain quotes.
        Integer header = ok(POST, "/v1/component/template", "[{\"templateCode\":\"" + code + "\",\"templateName\":\"" + code
                + "\",\"tempType\":\"" + tempType + "\"}]", "$[0].id");
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (String[] file : files) {
                out.putNextEntry(new ZipEntry(file[0]));
                // Entry text is encoded with the platform default charset.
                out.write(file[1].getBytes());
            }
        }
        // The zip upload's status is not checked; a failed upload surfaces at the next step, when
        // lineList[0] is missing.
        mvc.perform(multipart("/v1/component/template/line/upload/zip/" + header).file(new MockMultipartFile("file", "t.zip", null, zip.toByteArray())));
        // Parameters are attached to the first template line only.
        Integer line = ok(GET, "/v1/component/template/" + header, null, "$.lineList[0].id");
        StringBuilder body = new StringBuilder();
        for (String param : params) {
            // Builds a JSON array of paramCode objects: params a and b give
            // [{"paramCode":"a"},{"paramCode":"b"}].
            body.append(body.length() == 0 ? "[" : ",").append("{\"paramCode\":\"").append(param).append("\"}");
        }
        // With no params, no request is sent and an empty list is returned; otherwise the ids come
        // back in the order the endpoint lists them.
        return params.length == 0 ? List.of() : ok(POST, "/v1/component/template/param/" + line, body.append("]").toString(), "$[*].id");
    }
}
