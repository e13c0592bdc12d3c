/*
 * Holds, for one prescription code, the OSS view URL and the HTML path computed by PrescPdf.
 * PrescPdf fills one entry per prescription, and all entries in one batch share the same two
 * paths.
 */
package com.tormeria.circulation.common.vo;

public class PrescPdfPath {
    private String presCode;
    private String ossPath;
    private String htmlPath;

    public String getPresCode() {
        return presCode;
    }

    public String getOssPath() {
        return ossPath;
    }

    public String getHtmlPath() {
        return htmlPath;
    }

    public void setPresCode(String presCode) {
        this.presCode = presCode;
    }

    public void setOssPath(String ossPath) {
        this.ossPath = ossPath;
    }

    public void setHtmlPath(String htmlPath) {
        this.htmlPath = htmlPath;
    }
}
