/*
 * A list of provinces, each an int id and a name.
 */
package com.dorrevan.myapplication.bean;

import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class ChineseProvinceBean {
    /**
     * Null until set, and the getter returns this same list.
     */
    private List<ProvinceListBean> provinceList;

    public List<ProvinceListBean> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<ProvinceListBean> provinceList) {
        this.provinceList = provinceList;
    }

    public static class ProvinceListBean {
        /**
         * An int id, 0 until set; the id and name pair matches what AreaBeanFactory.create takes.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
