package com.dorrevan.myapplication.ui.goodsList.bean;

/**
 * 商品分类
 */
public class GoodsClassifyBean {
}
