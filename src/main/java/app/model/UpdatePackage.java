/*
 * Describes an update download as a Gson-mapped bean: version, file name, save path, URL, MD5
 * string and a mandatory flag. Fields are private with getter and setter pairs, and toString from
 * BaseModel prints the package as JSON.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class UpdatePackage extends BaseModel {

    @SerializedName("")
    private String ver;

    @SerializedName("")
    private String fileName;

    @SerializedName("")
    private String savePath;

    @SerializedName("")
    private String url;

    /**
     * The MD5 is stored only as a string; this class performs no comparison against a downloaded
     * file.
     */
    @SerializedName("")
    private String md5;

    /**
     * A primitive boolean, so a payload without this key deserializes as false.
     */
    @SerializedName("")
    private boolean mandatory;

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
