package org.hzero.boot.imported.domain.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the platform's imported row: its sheet row number (the header is row 1), its JSON
 * object string, whether it was imported, and the error messages its validators added.
 */
public class ImportData {

    private final int row;
    private final String data;
    private boolean imported;
    private final List<String> errors = new ArrayList<>();

    public ImportData(int row, String data) {
        this.row = row;
        this.data = data;
    }

    public int getRow() {
        return row;
    }

    public String getData() {
        return data;
    }

    public boolean isImported() {
        return imported;
    }

    public void setImported(boolean imported) {
        this.imported = imported;
    }

    public List<String> getErrors() {
        return errors;
    }

    public void addErrorMsg(String message) {
        errors.add(message);
    }
}
