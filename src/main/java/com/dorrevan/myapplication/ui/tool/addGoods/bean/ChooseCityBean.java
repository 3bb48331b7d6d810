/*
 * Empty bean with no fields or methods, so its instances carry no data.
 */
package com.dorrevan.myapplication.ui.tool.addGoods.bean;

public class ChooseCityBean {
}
