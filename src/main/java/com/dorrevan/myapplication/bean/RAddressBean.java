/*
 * Holds one pickup address: an id, the pickup person's name and phone, province, city and region
 * each as an id plus a name, and a free-form detailAddress. It implements java.io.Serializable,
 * and every field is a String or an int, both of which Java serialization can write.
 */
package com.dorrevan.myapplication.bean;

/**
 * Reply or request body of ApiService.
 */
public class RAddressBean implements java.io.Serializable {
    /**
     * The id is a String while the area ids are ints, so an unset id is null but an unset
     * provinceId, cityId or regionId is 0.
     */
    private String id;
    private String pickupName;
    private String pickupPhone;
    /**
     * Each area id and its name are set separately and never checked against each other, so
     * updating provinceId without provinceName leaves the two mismatched.
     */
    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;
    private int regionId;
    private String regionName;
    private String detailAddress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPickupName() {
        return pickupName;
    }

    public void setPickupName(String pickupName) {
        this.pickupName = pickupName;
    }

    public String getPickupPhone() {
        return pickupPhone;
    }

    public void setPickupPhone(String pickupPhone) {
        this.pickupPhone = pickupPhone;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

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

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }
}
