package org.hzero.export.vo;

/**
 * Stand-in for the platform's export request, bound from the query string: with an export type the
 * method's rows are answered as an .xlsx instead of JSON.
 */
public class ExportParam {

    private String exportType;

    public String getExportType() {
        return exportType;
    }

    public void setExportType(String exportType) {
        this.exportType = exportType;
    }
}
