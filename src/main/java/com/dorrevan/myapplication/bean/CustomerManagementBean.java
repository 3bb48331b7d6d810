/*
 * A page of customer records: each customer has an id, nickname and head image, a list of record
 * types with a check flag, and a list of attention records whose int type maps to a display name
 * through a fixed table.
 */
package com.dorrevan.myapplication.bean;

import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class CustomerManagementBean {
    /**
     * Null until set; the getter returns this same list.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {
        private String userId;
        private String nickName;
        private String headImage;
        /**
         * Null until set, like userAttentions below; check both before iterating.
         */
        private List<RecordTypesBean> recordTypes;
        private List<UserAttentionsBean> userAttentions;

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

        public List<RecordTypesBean> getRecordTypes() {
            return recordTypes;
        }

        public void setRecordTypes(List<RecordTypesBean> recordTypes) {
            this.recordTypes = recordTypes;
        }

        public List<UserAttentionsBean> getUserAttentions() {
            return userAttentions;
        }

        public void setUserAttentions(List<UserAttentionsBean> userAttentions) {
            this.userAttentions = userAttentions;
        }

        public static class RecordTypesBean {
            private String typeName;
            /**
             * Read through isIsCheck and set through setIsCheck; false until set.
             */
            private boolean isCheck;

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public boolean isIsCheck() {
                return isCheck;
            }

            public void setIsCheck(boolean isCheck) {
                this.isCheck = isCheck;
            }
        }

        public static class UserAttentionsBean {
            /**
             * Shared by every instance; index 0 is empty, so only types 1 to 4 name something.
             */
            private static final String[] TYPE_NAMES = {"", "浏览店铺", "浏览商品", "拨打电话", "关注店铺"};

            /** The kind of record, as text. */
            public String typeName() {
                // Guards both ends: recordType 3 gives TYPE_NAMES[3], while 0, a negative value or
                // 5 and above give an empty string instead of an exception.
                return recordType > 0 && recordType < TYPE_NAMES.length ? TYPE_NAMES[recordType] : "";
            }

            /**
             * Declared after typeName, which reads it; an unset type is 0 and so maps to the empty
             * string.
             */
            private int recordType;
            private String recordName;
            /**
             * A date kept as text; nothing here parses it.
             */
            private String createDate;

            public int getRecordType() {
                return recordType;
            }

            public void setRecordType(int recordType) {
                this.recordType = recordType;
            }

            public String getRecordName() {
                return recordName;
            }

            public void setRecordName(String recordName) {
                this.recordName = recordName;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }
    }
}
