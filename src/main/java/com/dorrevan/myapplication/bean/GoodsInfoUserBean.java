/*
 * The full detail of one product: two image lists, a list of SKUs with a check flag, prices as
 * text, brand, classify and origin data, the shop it belongs to with its contact and pickup
 * details, and two collect flags.
 */
package com.dorrevan.myapplication.bean;

import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class GoodsInfoUserBean {
    /**
     * An int id, 0 until set; other beans such as ActivityProductListBean keep productId as a
     * String.
     */
    private int productId;
    /**
     * Two separate image lists, null until set; each getter returns its own list, not a copy.
     */
    private List<String> productImages;
    private List<String> productDetalisImages;
    /**
     * Each entry pairs an int skuId with sku text and an isCheck flag; nothing in this class keeps
     * one entry checked or ties it to the sku field below.
     */
    private List<ProductSkusBean> productSkus;
    /**
     * Both prices are text, so any comparison or sum needs parsing first.
     */
    private String sellPrice;
    private String unitPrice;
    /**
     * A single sku string held apart from productSkus; setting one does not change the other.
     */
    private String sku;
    /**
     * Read through isUserIfCollect; false until set.
     */
    private boolean userIfCollect;
    private String brandName;
    private String productName;
    /**
     * Names only: the brand and classify arrive as text, with no ids kept beside them in this
     * bean.
     */
    private String classifyName;
    /**
     * Held apart from produceOrigin; nothing here makes one depend on the other.
     */
    private boolean madeInChina;
    private String produceOrigin;
    /**
     * An int shop id, 0 until set, like CollectShopBean.RecordsBean.shopId.
     */
    private int shopId;
    private String shopImage;
    private String shopName;
    /**
     * Tip and productDescribe are plain text; nothing here trims or formats them.
     */
    private String tip;
    private String productDescribe;
    /**
     * Contact phone, pickup name and phone, and address are all free text with no format checks.
     */
    private String contactPhone;
    private String pickupName;
    private String pickupPhone;
    private String detailAddress;
    /**
     * Read through isIfCollectShop; false until set, and independent of userIfCollect.
     */
    private boolean ifCollectShop;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public List<String> getProductImages() {
        return productImages;
    }

    public void setProductImages(List<String> productImages) {
        this.productImages = productImages;
    }

    public List<String> getProductDetalisImages() {
        return productDetalisImages;
    }

    public void setProductDetalisImages(List<String> productDetalisImages) {
        this.productDetalisImages = productDetalisImages;
    }

    public List<ProductSkusBean> getProductSkus() {
        return productSkus;
    }

    public void setProductSkus(List<ProductSkusBean> productSkus) {
        this.productSkus = productSkus;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public boolean isUserIfCollect() {
        return userIfCollect;
    }

    public void setUserIfCollect(boolean userIfCollect) {
        this.userIfCollect = userIfCollect;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public boolean isMadeInChina() {
        return madeInChina;
    }

    public void setMadeInChina(boolean madeInChina) {
        this.madeInChina = madeInChina;
    }

    public String getProduceOrigin() {
        return produceOrigin;
    }

    public void setProduceOrigin(String produceOrigin) {
        this.produceOrigin = produceOrigin;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopImage() {
        return shopImage;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getProductDescribe() {
        return productDescribe;
    }

    public void setProductDescribe(String productDescribe) {
        this.productDescribe = productDescribe;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getPickupName() {
        return pickupName;
    }

    public void setPickupName(String pickupName) {
        this.pickupName = pickupName;
    }

    public String getPickupPhone() {
        return pickupPhone;
    }

    public void setPickupPhone(String pickupPhone) {
        this.pickupPhone = pickupPhone;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public boolean isIfCollectShop() {
        return ifCollectShop;
    }

    public void setIfCollectShop(boolean ifCollectShop) {
        this.ifCollectShop = ifCollectShop;
    }

    public static class ProductSkusBean {
        /**
         * An int id, 0 until set.
         */
        private int skuId;
        private String sku;
        /**
         * Read through isIsCheck and set through setIsCheck; false until set.
         */
        private boolean isCheck;

        public int getSkuId() {
            return skuId;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public boolean isIsCheck() {
            return isCheck;
        }

        public void setIsCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }
    }
}
