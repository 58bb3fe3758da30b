/*
 * Gson-mapped request description holding a type, an optional token that starts null, and two
 * string maps for headers and extras.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class RequestInfo {
    @SerializedName("")
    private String type;
    @SerializedName("")
    private String token = null;
    @SerializedName("")
    private Map<String,String> headers = new HashMap<>();
    @SerializedName("")
    private Map<String,String> extras = new HashMap<>();

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Map<String,String> getHeaders() {
        return headers;
    }

    /**
     * Takes a raw Map, so the compiler does not check that its keys and values are strings when it
     * is assigned.
     */
    public void setHeaders(Map headers) {
        this.headers = headers;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public void setExtras(Map extras) {
        this.extras = extras;
    }
}
