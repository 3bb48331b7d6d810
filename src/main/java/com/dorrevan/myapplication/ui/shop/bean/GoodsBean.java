/*
 * Empty goods bean that declares no fields or methods.
 */
package com.dorrevan.myapplication.ui.shop.bean;

public class GoodsBean {
}
