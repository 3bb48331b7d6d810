/*
 * Holds the base address for API requests.
 */
package com.dorrevan.myapplication.constant;

public class NetConstant {
    //域名
    public static String BASE_URL = "http://api.example/api/";
}
