package org.hzero.boot.imported.api.controller.v1;

import java.io.IOException;
import java.util.List;

import org.hzero.boot.imported.app.service.ImportRunner;
import org.hzero.boot.imported.domain.entity.ImportData;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * Stand-in for the platform's Excel import endpoint: an .xlsx (multipart part {@code file}) of one
 * template is imported; the answer lists every data row with {row, data, imported, errors}.
 * An unknown template is refused with {@code error.import.template_not_found}.
 */
@RestController
public class ImportController {

    private final ImportRunner importRunner;

    public ImportController(ImportRunner importRunner) {
        this.importRunner = importRunner;
    }

    @PostMapping("/v1/{organizationId}/import/{templateCode}")
    public List<ImportData> importExcel(@PathVariable String templateCode,
                                        @RequestParam("file") MultipartFile file) throws IOException {
        return importRunner.run(templateCode, file.getInputStream());
    }
}
