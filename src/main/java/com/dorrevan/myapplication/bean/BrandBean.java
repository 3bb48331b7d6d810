/*
 * One brand: an int id plus name, sort value and image, the last three as strings.
 */
package com.dorrevan.myapplication.bean;

/**
 * Reply or request body of ApiService.
 */
public class BrandBean {
    private int id;
    private String brandName;
    /**
     * Kept as text: if brands are ordered by it as text, "10" comes before "9"; parse it first for
     * numeric order.
     */
    private String sort;
    private String brandImage;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public void setBrandImage(String brandImage) {
        this.brandImage = brandImage;
    }
}
