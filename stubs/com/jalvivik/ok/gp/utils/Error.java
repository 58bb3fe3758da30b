// Stand-in for the interactive-ad SDK's error: a code and a message.
package com.jalvivik.ok.gp.utils;

public class Error {

    private final int code;
    private final String msg;

    public Error(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
