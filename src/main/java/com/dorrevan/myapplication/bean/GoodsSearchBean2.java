/*
 * A list of product classifies, each a String id and a name, the same pair
 * ClassifyOneBean.ProductClassifyTopBean carries but without its IMsg text.
 */
package com.dorrevan.myapplication.bean;

import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class GoodsSearchBean2 {
    /**
     * Null until set; the getter returns this same list.
     */
    private List<ProductClassifiesBean> productClassifies;

    public List<ProductClassifiesBean> getProductClassifies() {
        return productClassifies;
    }

    public void setProductClassifies(List<ProductClassifiesBean> productClassifies) {
        this.productClassifies = productClassifies;
    }

    public static class ProductClassifiesBean {
        /**
         * A String id, so any numeric use needs parsing first.
         */
        private String classifyId;
        private String classifyName;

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
    }
}
