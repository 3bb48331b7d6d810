/*
 * Holds packaging options as a two-level list in which each named packaging entry owns a list of
 * named values. Both levels implement Windows.IMsg by returning their name from getMsg, so code
 * reading them through that interface sees only the name.
 */
package com.dorrevan.myapplication.bean;

import com.dorsatia.guanjia.ui.window.Windows;
import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class PackSetBean {
    private List<PackagingListBean> packagingList;

    public List<PackagingListBean> getPackagingList() {
        return packagingList;
    }

    public void setPackagingList(List<PackagingListBean> packagingList) {
        this.packagingList = packagingList;
    }

    public static class PackagingListBean implements Windows.IMsg {
        private String name;
        private List<ValListBean> valList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ValListBean> getValList() {
            return valList;
        }

        public void setValList(List<ValListBean> valList) {
            this.valList = valList;
        }

        /**
         * Returns name unchanged, so a null name yields a null message, and a later setName
         * changes what getMsg reports.
         */
        @Override
        public String getMsg() {
            return name;
        }

        public static class ValListBean implements Windows.IMsg {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Follows the same rule as the outer getMsg: the value's name is the message, null
             * included.
             */
            @Override
            public String getMsg() {
                return name;
            }
        }
    }
}
