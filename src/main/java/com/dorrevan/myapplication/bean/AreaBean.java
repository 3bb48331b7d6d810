/*
 * Empty class with no fields or methods.
 */
package com.dorrevan.myapplication.bean;

public class AreaBean {

}
