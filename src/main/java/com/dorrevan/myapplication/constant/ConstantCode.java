/*
 * Numeric and string result codes compared against server responses and file operations.
 */
package com.dorrevan.myapplication.constant;

public class ConstantCode {

    public static final int FILE = 30001;
    /**
     * Codes are strings, so a response must match "000" or "999" exactly as text.
     */
    public final static String SUCCESS = "000";//"操作成功"
    public final static String STATE = "1";
    public final static String TOKEN_FAIL = "999";
}
