/*
 * Response bean for three traffic counts plus the token. All three counts are kept as strings, so
 * a value such as "103" must be parsed before any arithmetic.
 */
package com.dorrevan.myapplication.bean;

public class TransactionDataBean extends BaseBean {

    /**
     * visitors : 3
     * pageviews : 103
     * phoneCalls : 3
     */

    private String visitors;
    private String pageviews;
    private String phoneCalls;

    public String getVisitors() {
        return visitors;
    }

    public void setVisitors(String visitors) {
        this.visitors = visitors;
    }

    public String getPageviews() {
        return pageviews;
    }

    public void setPageviews(String pageviews) {
        this.pageviews = pageviews;
    }

    public String getPhoneCalls() {
        return phoneCalls;
    }

    public void setPhoneCalls(String phoneCalls) {
        this.phoneCalls = phoneCalls;
    }
}
