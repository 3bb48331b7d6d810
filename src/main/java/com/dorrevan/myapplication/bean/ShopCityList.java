/*
 * Wraps a list of shop cities, each with a city id and name, a shop address, a pickupId and a
 * checked flag. Only the nested ShopCityBean implements Serializable, not the wrapper.
 */
package com.dorrevan.myapplication.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class ShopCityList {
    private List<ShopCityBean> shopCity;

    public List<ShopCityBean> getShopCity() {
        return shopCity;
    }

    public void setShopCity(List<ShopCityBean> shopCity) {
        this.shopCity = shopCity;
    }

    public static class ShopCityBean implements Serializable {
        private int cityId;
        private String cityName;
        private String shopAddress;
        /**
         * pickupId is an int and reads 0 when unset, the same as a real id of 0.
         */
        private int pickupId;
        /**
         * False by default and changed only through setChecked. Several entries may be checked at
         * once, since nothing here clears the others.
         */
        private boolean checked;

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public int getPickupId() {
            return pickupId;
        }

        public void setPickupId(int pickupId) {
            this.pickupId = pickupId;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
