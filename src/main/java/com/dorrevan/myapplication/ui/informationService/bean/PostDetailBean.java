/*
 * Holds one post's detail: its id, title, text, creation time, the author's avatar and name, the
 * review total and the post's image addresses. Every field is a String or a list of Strings with a
 * plain getter and setter, so nothing is parsed or checked here.
 */
package com.dorrevan.myapplication.ui.informationService.bean;

import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class PostDetailBean {
    private String id;
    private String title;
    private String content;
    private String createTime;
    private String headImage;
    private String userName;
    /**
     * Kept as a String, so a caller that needs a number must parse it.
     */
    private String reviewSum;
    /**
     * Null until set; the getter returns the held list itself, not a copy.
     */
    private List<String> imgUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getReviewSum() {
        return reviewSum;
    }

    public void setReviewSum(String reviewSum) {
        this.reviewSum = reviewSum;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }
}
