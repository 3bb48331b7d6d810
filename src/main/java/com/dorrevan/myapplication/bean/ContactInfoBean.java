/*
 * A phone number and a wechat id, both strings that stay null until set.
 */
package com.dorrevan.myapplication.bean;

/**
 * Reply or request body of ApiService.
 */
public class ContactInfoBean {
    private String phone;
    private String wechat;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
