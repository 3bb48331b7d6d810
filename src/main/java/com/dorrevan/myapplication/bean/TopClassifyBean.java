package com.dorrevan.myapplication.bean;

import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class TopClassifyBean {
    private List<ClassifyBean> shopClassify;
    private List<ClassifyBean> productClassify;

    public List<ClassifyBean> getShopClassify() {
        return shopClassify;
    }

    public void setShopClassify(List<ClassifyBean> shopClassify) {
        this.shopClassify = shopClassify;
    }

    public List<ClassifyBean> getProductClassify() {
        return productClassify;
    }

    public void setProductClassify(List<ClassifyBean> productClassify) {
        this.productClassify = productClassify;
    }

    public static class ClassifyBean {
        private String classifyId;
        private String classifyName;
        private String classifyImage;
        private boolean flag;

        public String getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(String classifyId) {
            this.classifyId = classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public String getClassifyImage() {
            return classifyImage;
        }

        public void setClassifyImage(String classifyImage) {
            this.classifyImage = classifyImage;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
