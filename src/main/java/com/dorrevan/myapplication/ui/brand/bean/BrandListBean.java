/*
 * Holds one list of brands as records, each with an id, the shop it belongs to, a name and an
 * image. Values are only stored and returned; nothing is checked or derived.
 */
package com.dorrevan.myapplication.ui.brand.bean;

import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class BrandListBean {
    /**
     * Stays null until setRecords is called, and getRecords hands back the held list itself.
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
         * A primitive int, so a record whose id was never set reads 0, while shopId below is an
         * Integer and stays null.
         */
        private int id;
        private Integer shopId;
        private String brandName;
        private String brandImage;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Integer getShopId() {
            return shopId;
        }

        public void setShopId(Integer shopId) {
            this.shopId = shopId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getBrandImage() {
            return brandImage;
        }

        public void setBrandImage(String brandImage) {
            this.brandImage = brandImage;
        }
    }
}
