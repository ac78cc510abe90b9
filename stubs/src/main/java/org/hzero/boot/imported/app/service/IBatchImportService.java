package org.hzero.boot.imported.app.service;

import java.util.List;

/**
 * Stand-in for the platform's Excel import target of one template: takes the valid rows, each a JSON
 * object string, in chunks of {@link #getSize()}.
 */
public interface IBatchImportService {

    Boolean doImport(List<String> data);

    int getSize();
}
