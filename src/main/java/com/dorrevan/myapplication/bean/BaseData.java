package com.dorrevan.myapplication.bean;

/**
 * The server's reply envelope: code "000" is success, "999" an invalid token.
 */
public class BaseData<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
