/*
 * Wraps a page of RGoodsBean records, reusing the full product type including its select flag.
 * records is null until set.
 */
package com.dorrevan.myapplication.bean;

import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class OperatingPageBean {
    private List<RGoodsBean> records;

    public List<RGoodsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RGoodsBean> records) {
        this.records = records;
    }
}
