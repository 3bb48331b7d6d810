/*
 * Plain holder for one string value, read and written through a getter and setter.
 */
package com.dorrevan.myapplication.ui.informationService.bean;

public class ReviewSum {
    private String reviewSum;

    public String getReviewSum() {
        return reviewSum;
    }

    public void setReviewSum(String reviewSum) {
        this.reviewSum = reviewSum;
    }
}
