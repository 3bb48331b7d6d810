/*
 * Holds one shop's profile: a numeric id, image, name, description, contact name and phone, and
 * address, each with a plain getter and setter and no validation.
 */
package com.dorrevan.myapplication.bean;

/**
 * Reply or request body of ApiService.
 */
public class MyShopInfoBean {
    /**
     * An int, so an unset id reads as 0 rather than null, and code that treats 0 as a real shop id
     * cannot tell it from a missing one.
     */
    private int shopId;
    private String shopImage;
    private String shopName;
    private String shopDescribe;
    private String contactName;
    /**
     * The phone is kept as a String, so leading zeros and symbols survive, and no format is
     * checked.
     */
    private String contactPhone;
    private String shopAddress;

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

    public String getShopDescribe() {
        return shopDescribe;
    }

    public void setShopDescribe(String shopDescribe) {
        this.shopDescribe = shopDescribe;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }
}
