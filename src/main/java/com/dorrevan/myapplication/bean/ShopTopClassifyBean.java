package com.dorrevan.myapplication.bean;

import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class ShopTopClassifyBean {
    private List<ProductClassifyBean> productClassify;

    public List<ProductClassifyBean> getProductClassify() {
        return productClassify;
    }

    public void setProductClassify(List<ProductClassifyBean> productClassify) {
        this.productClassify = productClassify;
    }

    public static class ProductClassifyBean {
        private Integer classifyId;
        private String classifyName;
        private int productNum;
        private int waitShelves;
        private int upShelves;
        private int downShelves;
        private boolean select;

        public Integer getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(Integer classifyId) {
            this.classifyId = classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public int getProductNum() {
            return productNum;
        }

        public void setProductNum(int productNum) {
            this.productNum = productNum;
        }

        public int getWaitShelves() {
            return waitShelves;
        }

        public void setWaitShelves(int waitShelves) {
            this.waitShelves = waitShelves;
        }

        public int getUpShelves() {
            return upShelves;
        }

        public void setUpShelves(int upShelves) {
            this.upShelves = upShelves;
        }

        public int getDownShelves() {
            return downShelves;
        }

        public void setDownShelves(int downShelves) {
            this.downShelves = downShelves;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
