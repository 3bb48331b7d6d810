package com.dorrevan.myapplication.bean;

import java.util.List;

/**
 * The server's reply envelope with a list as its data.
 */
public class BaseJson<T> {
    private String code;
    private String msg;
    private List<T> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
