/*
 * Response bean that adds an advertising text to the token inherited from BaseBean.
 */
package com.dorrevan.myapplication.bean;

public class AdvertisingActivityShopBean extends BaseBean{

    private String advertising;

    public String getAdvertising() {
        return advertising;
    }

    public void setAdvertising(String advertising) {
        this.advertising = advertising;
    }
}
