/*
 * Carries a list of category ids as Strings, whereas RGoodsBean keeps classifyId as an int, so
 * callers must convert between the two.
 */
package com.dorrevan.myapplication.bean;

import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class RSaveOrEditBean {
    private List<String> classifyIds;

    public List<String> getClassifyIds() {
        return classifyIds;
    }

    public void setClassifyIds(List<String> classifyIds) {
        this.classifyIds = classifyIds;
    }
}
