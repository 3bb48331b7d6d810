/*
 * A mutable holder for a registration's nickName, phoneNum, code and codeToken, all Strings that
 * stay null until set, with no checks.
 */
package com.dorrevan.myapplication.ui.login.bean;

/**
 * Reply or request body of ApiService.
 */
public class RegisterParams {
    private String nickName;
    private String phoneNum;
    private String code;
    /**
     * Nothing here pairs this with code, so a caller that sets only one sends the other as null.
     */
    private String codeToken;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodeToken() {
        return codeToken;
    }

    public void setCodeToken(String codeToken) {
        this.codeToken = codeToken;
    }
}
