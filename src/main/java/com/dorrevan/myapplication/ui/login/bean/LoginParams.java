/*
 * A mutable holder for the four String values a login request carries: userType, phoneNum, code
 * and codeToken, each null until set and none checked.
 */
package com.dorrevan.myapplication.ui.login.bean;

/**
 * Reply or request body of ApiService.
 */
public class LoginParams {
    private String userType;
    private String phoneNum;
    private String code;
    /**
     * The class does not tie this to code, so callers set both themselves.
     */
    private String codeToken;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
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
