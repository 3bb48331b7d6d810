/*
 * Collects what a new post is sent with: the city and classify ids, title, content and image
 * addresses. Every field starts null and is only stored and returned, so the caller must fill each
 * one the request needs.
 */
package com.dorrevan.myapplication.ui.informationService.bean;

import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class PostParams {
    private String cityId;
    private String classifyId;
    private String title;
    private String content;
    /**
     * Hands back the same list it was given, so later changes to that list show here.
     */
    private List<String> imgUrl;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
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

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }
}
