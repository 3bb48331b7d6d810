/*
 * Wraps a list of posts as records of the RecordsBean type in the same package; the list stays
 * null until it is set.
 */
package com.dorrevan.myapplication.ui.informationService.bean;

import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class InformationBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }
}
