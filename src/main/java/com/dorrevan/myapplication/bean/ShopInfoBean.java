/*
 * Holds one shop's public view: id, name, image, contact details, address, productNum and
 * attentionNum strings, an isAttention int and coupon texts. It shares several fields with
 * MyShopInfoBean but is a separate class with no description field, and neither class converts to
 * the other.
 */
package com.dorrevan.myapplication.bean;

import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class ShopInfoBean {
    private int shopId;
    private String shopName;
    private String shopImage;
    private String contactName;
    private String contactPhone;
    private String shopAddress;
    /**
     * productNum and attentionNum are Strings, so as text "9" sorts after "10", and numeric use
     * needs parsing.
     */
    private String productNum;
    private String attentionNum;
    /**
     * An int rather than a boolean. Its values are not interpreted here, and an unset value reads
     * 0.
     */
    private int isAttention;
    /**
     * Coupon texts. The field is null when unset, and the getter returns the held list itself.
     */
    private List<String> couponInfos;

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopImage() {
        return shopImage;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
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

    public String getProductNum() {
        return productNum;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    public String getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(String attentionNum) {
        this.attentionNum = attentionNum;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public List<String> getCouponInfos() {
        return couponInfos;
    }

    public void setCouponInfos(List<String> couponInfos) {
        this.couponInfos = couponInfos;
    }
}
