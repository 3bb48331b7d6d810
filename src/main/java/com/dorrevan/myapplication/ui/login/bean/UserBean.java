/*
 * A data holder for a login reply: a token String and a nested User with shopId, userId and
 * nickName. The getters hand back the stored objects, and nothing is checked.
 */
package com.dorrevan.myapplication.ui.login.bean;

/**
 * Reply or request body of ApiService.
 */
public class UserBean {
    /**
     * Null until set, because the setter accepts any value.
     */
    private String token;
    private User user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public static class User {
        /**
         * A primitive int, so a value that is never set reads as 0 rather than null, unlike the
         * String fields.
         */
        private int shopId;
        private String userId;
        private String nickName;

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
