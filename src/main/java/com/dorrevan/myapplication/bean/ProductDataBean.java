/*
 * Wraps a list of product statistics records. Each record pairs an int productId, an image and a
 * name with three sums kept as strings.
 */
package com.dorrevan.myapplication.bean;

import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class ProductDataBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * This is a separate class from ProductList.RecordsBean and SearchRecordListBean.RecordsBean
     * despite the same simple name, so imports or qualified names must pick the right one.
     */
    public static class RecordsBean {
        private int productId;
        private String productImg;
        private String productName;
        /**
         * The three sum fields are Strings, not numbers. Sorting them as text puts "10" before
         * "9", so numeric ordering requires parsing first.
         */
        private String visitProductSum;
        private String browseTheStoreSum;
        private String followTheShopSum;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getVisitProductSum() {
            return visitProductSum;
        }

        public void setVisitProductSum(String visitProductSum) {
            this.visitProductSum = visitProductSum;
        }

        public String getBrowseTheStoreSum() {
            return browseTheStoreSum;
        }

        public void setBrowseTheStoreSum(String browseTheStoreSum) {
            this.browseTheStoreSum = browseTheStoreSum;
        }

        public String getFollowTheShopSum() {
            return followTheShopSum;
        }

        public void setFollowTheShopSum(String followTheShopSum) {
            this.followTheShopSum = followTheShopSum;
        }
    }
}
