package com.dorrevan.myapplication.bean;

/**
 * Reply or request body of ApiService.
 */
public class ROperatingShelvesBean {
}
