/*
 * Carries a decoded reply; of code, msg and data, only data can be read.
 */
package com.hjq.pre.http.model;

public class HttpData<T> {
    private int code;
    private String msg;
    private T data;

    public T getData() {
        return data;
    }
}
