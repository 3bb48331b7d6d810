/*
 * Holds one post as it appears in a list: its id and author, title and content, creation time,
 * classify name, review and browse counts, and its audit state with a reason. Every field is a
 * String with a plain getter and setter; nothing is converted or validated.
 */
package com.dorrevan.myapplication.ui.informationService.bean;

/**
 * Reply or request body of ApiService.
 */
public class RecordsBean {
    private String id;
    /**
     * userId, nickName and userName are separate fields, and nothing here keeps them consistent
     * with one another.
     */
    private String userId;
    private String nickName;
    private String title;
    private String content;
    private String createTime;
    private String headImage;
    private String userName;
    private String classifyName;
    /**
     * Both counts are Strings, so sorting or summing them needs parsing first.
     */
    private String reviewCount;
    private String browseCount;
    /**
     * Stored as a raw String; no value of it is interpreted in this class.
     */
    private String auditStatus;
    /**
     * Set independently of auditStatus; nothing clears it when the status changes.
     */
    private String auditReason;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditReason() {
        return auditReason;
    }

    public void setAuditReason(String auditReason) {
        this.auditReason = auditReason;
    }
}
