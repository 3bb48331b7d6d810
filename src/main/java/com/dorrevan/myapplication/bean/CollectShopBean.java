/*
 * A page of shop records, each with shop id, image and name, a list of coupon texts and a list of
 * that shop's products with id, image, name and price text.
 */
package com.dorrevan.myapplication.bean;

import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class CollectShopBean {
    /**
     * Null until set; getRecords returns this same list rather than a copy.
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
         * An int id, 0 until set.
         */
        private int shopId;
        private String shopImage;
        private String shopName;
        /**
         * Plain strings, one per coupon; no structure is parsed out of them here.
         */
        private List<String> couponInfos;
        /**
         * Null until set, so a record may carry no product list at all; callers reading it need
         * that check.
         */
        private List<ProductVosBean> productVos;

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getShopImage() {
            return shopImage;
        }

        public void setShopImage(String shopImage) {
            this.shopImage = shopImage;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public List<String> getCouponInfos() {
            return couponInfos;
        }

        public void setCouponInfos(List<String> couponInfos) {
            this.couponInfos = couponInfos;
        }

        public List<ProductVosBean> getProductVos() {
            return productVos;
        }

        public void setProductVos(List<ProductVosBean> productVos) {
            this.productVos = productVos;
        }

        public static class ProductVosBean {
            /**
             * An int here, while ActivityProductListBean.RecordsBean keeps productId as a String.
             */
            private int productId;
            private String productImg;
            private String productName;
            /**
             * Price as text, so arithmetic needs parsing first.
             */
            private String skuPrice;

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

            public String getSkuPrice() {
                return skuPrice;
            }

            public void setSkuPrice(String skuPrice) {
                this.skuPrice = skuPrice;
            }
        }
    }
}
