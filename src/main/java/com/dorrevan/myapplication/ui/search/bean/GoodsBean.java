/*
 * Declares an empty goods bean type that carries no fields or methods.
 */
package com.dorrevan.myapplication.ui.search.bean;

public  class  GoodsBean{
}
