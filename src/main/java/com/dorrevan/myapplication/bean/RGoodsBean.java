/*
 * Describes one product with its category, shop, brand, city and pickup references, text details,
 * two image lists, a list of SKUs and a select flag. Each SKU carries its own weight, pricing,
 * stock and origin fields plus a list of packing units. The outer class and its image classes do
 * not implement Serializable, while SkuListBean and its PackingBean do, so only the SKU level is
 * marked for Java serialization. All members are plain fields with getters and setters, and lists
 * are stored and returned as the same references.
 */
package com.dorrevan.myapplication.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class RGoodsBean {
    /**
     * Like every int field here, it reads 0 when never set, which cannot be told apart from a real
     * 0.
     */
    private int id;
    /**
     * classifyId and classifyName, brandId and brandName, and cityId and cityName are stored as
     * independent pairs, and no setter keeps a pair consistent.
     */
    private int classifyId;
    private String classifyName;
    private int shopId;
    private int brandId;
    private String brandName;
    private int cityId;
    private String cityName;
    /**
     * pickupId is an int reference with no matching name field, unlike the other ids in this
     * class.
     */
    private int pickupId;
    private String productName;
    private String factoryNumber;
    private String productDescribe;
    /**
     * ProductDetalisImagesBean is a subclass, so a detail image could also be added to this list
     * and nothing here would flag it. The two lists are told apart only by which one holds an
     * item.
     */
    private List<ProductImagesBean> productImages;
    private List<ProductDetalisImagesBean> productDetalisImages;
    private List<SkuListBean> skuList;
    /**
     * False by default and changed only through setSelect. It belongs to the product, separate
     * from each SkuListBean's own select flag, and nothing here keeps the two in step.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getPickupId() {
        return pickupId;
    }

    public void setPickupId(int pickupId) {
        this.pickupId = pickupId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getFactoryNumber() {
        return factoryNumber;
    }

    public void setFactoryNumber(String factoryNumber) {
        this.factoryNumber = factoryNumber;
    }

    public String getProductDescribe() {
        return productDescribe;
    }

    public void setProductDescribe(String productDescribe) {
        this.productDescribe = productDescribe;
    }

    /**
     * Returns the held list itself, so edits to the result change this product.
     */
    public List<ProductImagesBean> getProductImages() {
        return productImages;
    }

    public void setProductImages(List<ProductImagesBean> productImages) {
        this.productImages = productImages;
    }

    public List<ProductDetalisImagesBean> getProductDetalisImages() {
        return productDetalisImages;
    }

    public void setProductDetalisImages(List<ProductDetalisImagesBean> productDetalisImages) {
        this.productDetalisImages = productDetalisImages;
    }

    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuListBean> skuList) {
        this.skuList = skuList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * One image entry with an int imageType and an int sort. Nothing here reorders a list by sort,
     * so any ordering by it is the caller's job.
     */
    public static class ProductImagesBean {
        private String productImage;
        private int imageType;
        private int sort;

        public String getProductImage() {
            return productImage;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public int getImageType() {
            return imageType;
        }

        public void setImageType(int imageType) {
            this.imageType = imageType;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }

    /** A detail image: the same fields as a cover image. */
    public static class ProductDetalisImagesBean extends ProductImagesBean {
    }

    /**
     * One SKU of the product. Its productId repeats the owning product's id and is not checked
     * against RGoodsBean.id.
     */
    public static class SkuListBean implements Serializable, Cloneable {
        private int id;
        private int productId;
        private String sku;
        /**
         * weight, floatWeight, unitPrice, productPrice and stockNumber are all Strings, so any sum
         * or comparison needs parsing. Compared as text, "100" sorts before "20".
         */
        private String weight;
        private String other;
        private String valuation;
        private String valuationCompany;
        /**
         * ifCopy is an int whose values are not interpreted anywhere in this class. When unset it
         * reads 0.
         */
        private int ifCopy;
        private String floatWeight;
        private String unitPrice;
        private String productPrice;
        private String stockNumber;
        /**
         * countryId and countryName, and provinceId and provinceName, are independent pairs that
         * are set and read separately.
         */
        private int countryId;
        private String countryName;
        private int provinceId;
        private String provinceName;
        /**
         * Packing units for this SKU. The list is null until set.
         */
        private List<PackingBean> packing;
        private boolean select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getValuation() {
            return valuation;
        }

        public void setValuation(String valuation) {
            this.valuation = valuation;
        }

        public String getValuationCompany() {
            return valuationCompany;
        }

        public void setValuationCompany(String valuationCompany) {
            this.valuationCompany = valuationCompany;
        }

        public int getIfCopy() {
            return ifCopy;
        }

        public void setIfCopy(int ifCopy) {
            this.ifCopy = ifCopy;
        }

        public String getFloatWeight() {
            return floatWeight;
        }

        public void setFloatWeight(String floatWeight) {
            this.floatWeight = floatWeight;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public String getStockNumber() {
            return stockNumber;
        }

        public void setStockNumber(String stockNumber) {
            this.stockNumber = stockNumber;
        }

        public int getCountryId() {
            return countryId;
        }

        public void setCountryId(int countryId) {
            this.countryId = countryId;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public List<PackingBean> getPacking() {
            return packing;
        }

        public void setPacking(List<PackingBean> packing) {
            this.packing = packing;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * One packing unit: an int val with two unit strings, unitOne and unitTwo. Nothing here
         * relates val to either unit, so how they combine is left to whoever reads these fields.
         */
        public static class PackingBean implements Serializable {
            private int val;
            private String unitOne;
            private String unitTwo;

            public int getVal() {
                return val;
            }

            public void setVal(int val) {
                this.val = val;
            }

            public String getUnitOne() {
                return unitOne;
            }

            public void setUnitOne(String unitOne) {
                this.unitOne = unitOne;
            }

            public String getUnitTwo() {
                return unitTwo;
            }

            public void setUnitTwo(String unitTwo) {
                this.unitTwo = unitTwo;
            }
        }
    }
}
