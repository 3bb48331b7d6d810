/*
 * Base for response beans, holding only a token string.
 */
package com.dorrevan.myapplication.bean;

public class BaseBean {

    /**
     * Package-private, so subclasses in this package can read it directly.
     */
    String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
