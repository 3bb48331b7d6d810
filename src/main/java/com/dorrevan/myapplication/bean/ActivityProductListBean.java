/*
 * A page of product records, each with id, image, name, sku text, price text and sale count.
 */
package com.dorrevan.myapplication.bean;

import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class ActivityProductListBean {
    /**
     * Null until set; getRecords hands back this same list, so changes made through it are seen
     * here.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {
        /**
         * A String here, while GoodsSearchBean.ProductsBean and CollectShopBean.ProductVosBean
         * keep productId as an int.
         */
        private String productId;
        private String productImg;
        private String productName;
        private String sku;
        /**
         * Price kept as text, so any arithmetic needs parsing first; null if absent.
         */
        private String skuPrice;
        /**
         * The only numeric field of a record; it reads 0 until set.
         */
        private int saleNum;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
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

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getSkuPrice() {
            return skuPrice;
        }

        public void setSkuPrice(String skuPrice) {
            this.skuPrice = skuPrice;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(int saleNum) {
            this.saleNum = saleNum;
        }
    }
}
