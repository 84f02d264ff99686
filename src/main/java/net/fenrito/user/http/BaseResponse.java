package net.fenrito.user.http;

import java.io.Serializable;

/**
 * Common part of every reply: {"code":200,"msg":"..."}. Callers compare getCode() with 200.
 */
public class BaseResponse implements Serializable {
    private int code;
    private String msg;

    public BaseResponse() {
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
