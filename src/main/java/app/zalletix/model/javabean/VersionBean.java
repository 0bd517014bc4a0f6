/*
 * Describes the latest release: a status code, the version text, release notes and a download URL,
 * all settable.
 */
package app.zalletix.model.javabean;

import java.io.Serializable;
import java.util.List;

/** The latest app version (code 1 none, 2 optional, 3 forced). */
public class VersionBean implements Serializable {
    /**
     * 0 is the default and is none of the codes 1, 2 or 3, so an unfilled bean matches no case.
     */
    private int code;
    /**
     * Version as text; as strings "1.10" sorts before "1.9", so text order is not version order.
     */
    private String standardVersion;
    private String versionExplanation;
    private String downloadUrl;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getStandardVersion() {
        return standardVersion;
    }

    public void setStandardVersion(String standardVersion) {
        this.standardVersion = standardVersion;
    }

    public String getVersionExplanation() {
        return versionExplanation;
    }

    public void setVersionExplanation(String versionExplanation) {
        this.versionExplanation = versionExplanation;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

}
