/*
 * Carries a single list of browse entries, each holding a headImage and a content string. Setters
 * store references as given, and the list stays null until set.
 */
package com.dorrevan.myapplication.bean;

import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class HomeUserPageBean {
    private List<UserProductBrowsesBean> userProductBrowses;

    public List<UserProductBrowsesBean> getUserProductBrowses() {
        return userProductBrowses;
    }

    public void setUserProductBrowses(List<UserProductBrowsesBean> userProductBrowses) {
        this.userProductBrowses = userProductBrowses;
    }

    /**
     * One browse entry with only a headImage and content. It carries no id, so this class cannot
     * tell apart two entries with equal text.
     */
    public static class UserProductBrowsesBean {
        private String headImage;
        private String content;

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
