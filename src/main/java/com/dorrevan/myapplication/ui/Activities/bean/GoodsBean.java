/*
 * Declares an empty class with no fields or methods.
 */
package com.dorrevan.myapplication.ui.Activities.bean;

public class GoodsBean {
}
