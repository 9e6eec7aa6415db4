/*
 * Generic reply envelope: code 0 means success, message explains failures, and data holds the
 * payload; the constructor lets clients build failure replies locally.
 */
package com.elrorex.mfriend.net.res;

public class BaseRes<T> {
    private int code;
    private String message;
    private T data;

    public BaseRes(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
