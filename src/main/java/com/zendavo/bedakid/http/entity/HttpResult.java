/*
 * Carries any answer type through T, for example HttpResult<CourseBean>. The value of data only
 * matters once code has been checked.
 */
package com.zendavo.bedakid.http.entity;

/**
 * 接口返回的统一外层 {code, msg, data}，code 为 0 表示成功
 */
public class HttpResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
