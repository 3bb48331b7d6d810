/*
 * Carries a list of coupon ids as boxed Integers, so elements may be null. The list itself is null
 * until set.
 */
package com.dorrevan.myapplication.bean;

import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class RCouponDeleteBean {
    private List<Integer> couponIds;

    public List<Integer> getCouponIds() {
        return couponIds;
    }

    public void setCouponIds(List<Integer> couponIds) {
        this.couponIds = couponIds;
    }
}
