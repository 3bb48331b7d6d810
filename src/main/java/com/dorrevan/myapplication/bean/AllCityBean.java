/*
 * The shop city list; each city carries an int id and a name, and offers that name as its
 * Windows.IMsg text.
 */
package com.dorrevan.myapplication.bean;

import com.dorsatia.guanjia.ui.window.Windows;
import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class AllCityBean {
    private List<ShopCityListBean> shopCityList;

    public List<ShopCityListBean> getShopCityList() {
        return shopCityList;
    }

    public void setShopCityList(List<ShopCityListBean> shopCityList) {
        this.shopCityList = shopCityList;
    }

    public static class ShopCityListBean implements Windows.IMsg {
        /**
         * The id is an int, 0 until set.
         */
        private int cityId;
        private String cityName;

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

        @Override
        public String getMsg() {
            // Gives cityName as the IMsg text, so it is null whenever the name was never set.
            return cityName;
        }
    }
}
