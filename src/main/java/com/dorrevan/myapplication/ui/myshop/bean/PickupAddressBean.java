package com.dorrevan.myapplication.ui.myshop.bean;

/**
 * Reply or request body of ApiService.
 */
public class PickupAddressBean {

    public static class PickupListBean implements java.io.Serializable {
    }

}
