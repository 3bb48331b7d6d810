/*
 * Declares an empty goods type with no fields or methods.
 */
package com.dorrevan.myapplication.ui.goodsList.bean;

public class GoodsBean {
}
