/*
 * The top-level product classifies, each a String id and a name that it also offers as its
 * Windows.IMsg text.
 */
package com.dorrevan.myapplication.bean;

import com.dorsatia.guanjia.ui.window.Windows;
import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class ClassifyOneBean {
    /**
     * Null until set.
     */
    private List<ProductClassifyTopBean> productClassifyTop;

    public List<ProductClassifyTopBean> getProductClassifyTop() {
        return productClassifyTop;
    }

    public void setProductClassifyTop(List<ProductClassifyTopBean> productClassifyTop) {
        this.productClassifyTop = productClassifyTop;
    }

    public static class ProductClassifyTopBean implements Windows.IMsg {
        /**
         * A String id, as in GoodsSearchBean2.ProductClassifiesBean.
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

        @Override
        public String getMsg() {
            // The IMsg text is classifyName itself, so an entry without a name gives null.
            return classifyName;
        }
    }
}
