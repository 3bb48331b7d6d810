/*
 * Pairs one shelvesStatus string with a list of productId and skuId pairs. The status is a single
 * field beside the list, not a field of each pair.
 */
package com.dorrevan.myapplication.bean;

import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class ROperatingShelvesBean {
    private String shelvesStatus;
    private List<SkuShelvesInfosBean> skuShelvesInfos;

    public String getShelvesStatus() {
        return shelvesStatus;
    }

    public void setShelvesStatus(String shelvesStatus) {
        this.shelvesStatus = shelvesStatus;
    }

    public List<SkuShelvesInfosBean> getSkuShelvesInfos() {
        return skuShelvesInfos;
    }

    public void setSkuShelvesInfos(List<SkuShelvesInfosBean> skuShelvesInfos) {
        this.skuShelvesInfos = skuShelvesInfos;
    }

    /**
     * One product and SKU id pair. Both ids are ints, so an unset id reads 0.
     */
    public static class SkuShelvesInfosBean {
        private int productId;
        private int skuId;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getSkuId() {
            return skuId;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }
    }
}
