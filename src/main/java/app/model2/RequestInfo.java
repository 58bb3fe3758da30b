package app.model2;

import dx.c_2;

import java.util.HashMap;
import java.util.Map;

public class RequestInfo {
    @c_2("")
    private String type;
    @c_2("")
    private String token = null;
    @c_2("")
    private Map<String,String> headers = new HashMap<>();
    @c_2("")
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
