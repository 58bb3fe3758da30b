/*
 * Holds a developer's address, icon, website, phone, email and privacy policy as a Gson-mapped
 * bean. Each private field is read and written only through its getter and setter pair, and the
 * toString inherited from BaseModel renders the whole object as JSON.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class DeveloperInfo extends BaseModel {

    /**
     * The SerializedName values set the JSON keys that Gson reads and writes, so changing one
     * changes which payload field fills this property.
     */
    @SerializedName("")
    private String address;

    @SerializedName("")
    private String icon;

    @SerializedName("")
    private String website;

    @SerializedName("")
    private String phone;

    @SerializedName("")
    private String email;

    @SerializedName("")
    private String privacyPolicy;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }
}
