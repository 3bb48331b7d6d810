/*
 * A plain data holder for a review list, with getters and setters only. It holds a total kept as
 * text and a list of RecordsBean entries, each carrying ids, nickName, headImage, createTime and
 * content as Strings. Nothing is computed or checked, and every field stays null until its setter
 * runs.
 */
package com.dorrevan.myapplication.ui.informationService.bean;

import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class ReviewBean {
    /**
     * Kept as a String, so any number in it arrives unparsed and callers convert it themselves.
     */
    private String reviewSum;
    /**
     * Null until set, with no empty list put in its place, so callers check it before iterating.
     */
    private List<RecordsBean> records;

    public String getReviewSum() {
        return reviewSum;
    }

    public void setReviewSum(String reviewSum) {
        this.reviewSum = reviewSum;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One review entry. It is static, so it can be built without an outer ReviewBean, and
     * createTime stays unparsed text.
     */
    public static class RecordsBean {
        private String id;
        private String userId;
        private String nickName;
        private String headImage;
        private String createTime;
        private String content;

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

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
