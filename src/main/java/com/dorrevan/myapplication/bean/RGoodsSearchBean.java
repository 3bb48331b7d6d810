/*
 * Holds the criteria for one product search: keyword, city, page number and size, optional brand
 * ids, an optional category id and a sort string.
 */
package com.dorrevan.myapplication.bean;

/**
 * Reply or request body of ApiService.
 */
public class RGoodsSearchBean {
    private String keyword;
    /**
     * cityId, pageNo and pageSize are ints and read 0 when never set, so a search built without
     * setPageSize carries a page size of 0.
     */
    private int cityId;
    private int pageNo;
    private int pageSize;
    /**
     * brandId is a boxed array and classifyId a boxed Integer, so both can be left null for no
     * value, which the int fields above cannot express.
     */
    private Integer[] brandId;
    private Integer classifyId;
    private String sort;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Integer[] getBrandId() {
        return brandId;
    }

    public void setBrandId(Integer[] brandId) {
        this.brandId = brandId;
    }

    public Integer getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(Integer classifyId) {
        this.classifyId = classifyId;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
