/*
 * Response bean carrying one integer popularity count, such as 13, plus the token.
 */
package com.dorrevan.myapplication.bean;

public class Popularity extends BaseBean {

    /**
     * popular : 13
     */

    private int popular;

    public int getPopular() {
        return popular;
    }

    public void setPopular(int popular) {
        this.popular = popular;
    }
}
