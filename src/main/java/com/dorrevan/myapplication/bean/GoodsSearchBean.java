/*
 * Product search results, each with an int id, image, name, sku text, price text and shop name.
 */
package com.dorrevan.myapplication.bean;

import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class GoodsSearchBean {
    /**
     * Null until set; getProducts returns this same list.
     */
    private List<ProductsBean> products;

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public static class ProductsBean {
        /**
         * An int here, while ActivityProductListBean.RecordsBean keeps productId as a String, so
         * ids cannot be compared across the two without conversion.
         */
        private int productId;
        private String productImg;
        private String productName;
        private String sku;
        /**
         * Price as text, so arithmetic needs parsing first.
         */
        private String skuPrice;
        /**
         * Each result names its shop as text only; no shop id is kept here.
         */
        private String shopName;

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

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }
}
