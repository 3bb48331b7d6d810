/*
 * Holds the data of one home page as four independent lists: advertising entries, navigation
 * entries, windows that each group shops with their product images, and tabs that each carry a
 * product list. Every class here is a plain holder: setters store the given reference and getters
 * hand back that same object, with no copying, validation or defaults, so a list that is never set
 * stays null. Nesting goes three levels deep, from window to shop to product image, and each level
 * is its own static class.
 */
package com.dorrevan.myapplication.bean;

import com.dorrevan.myapplication.constant.HomeType;
import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class HomeDetailBean {
    /**
     * Null until setAdvertisingList is called. Callers iterating any of these four lists must
     * check for null first, since nothing here substitutes an empty list.
     */
    private List<AdvertisingListBean> advertisingList;
    private List<NavigateListBean> navigateList;
    private List<WindowListBean> windowList;
    private List<TabListBean> tabList;

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this bean's
     * contents.
     */
    public List<AdvertisingListBean> getAdvertisingList() {
        return advertisingList;
    }

    public void setAdvertisingList(List<AdvertisingListBean> advertisingList) {
        this.advertisingList = advertisingList;
    }

    public List<NavigateListBean> getNavigateList() {
        return navigateList;
    }

    public void setNavigateList(List<NavigateListBean> navigateList) {
        this.navigateList = navigateList;
    }

    public List<WindowListBean> getWindowList() {
        return windowList;
    }

    public void setWindowList(List<WindowListBean> windowList) {
        this.windowList = windowList;
    }

    public List<TabListBean> getTabList() {
        return tabList;
    }

    public void setTabList(List<TabListBean> tabList) {
        this.tabList = tabList;
    }

    /**
     * One advertising entry: an image plus a link and its linkType, all kept as raw strings with
     * no check that they agree.
     */
    public static class AdvertisingListBean {
        private String image;
        /**
         * Typed as String here, while NavigateListBean keeps its linkType as a HomeType, so values
         * cannot move between the two without conversion.
         */
        private String linkType;
        private String link;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLinkType() {
            return linkType;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /**
     * One navigation entry. param is free text stored beside linkType with no parsing or check
     * against it.
     */
    public static class NavigateListBean {
        private String title;
        private String imgUrl;
        /**
         * Null when unset, so a switch on it must test for null first, because switching on a null
         * enum reference throws NullPointerException.
         */
        private HomeType linkType;
        private String param;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public HomeType getLinkType() {
            return linkType;
        }

        public void setLinkType(HomeType linkType) {
            this.linkType = linkType;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }
    }

    /**
     * A window only wraps a list of shops and has no title or other fields of its own.
     */
    public static class WindowListBean {
        private List<ShopVosBean> shopVos;

        public List<ShopVosBean> getShopVos() {
            return shopVos;
        }

        public void setShopVos(List<ShopVosBean> shopVos) {
            this.shopVos = shopVos;
        }

        /**
         * One shop inside a window. Its shopId is a String, unlike the int shopId of
         * MyShopInfoBean and ShopInfoBean, so comparing ids across these beans needs a conversion.
         */
        public static class ShopVosBean {
            private String shopId;
            private String shopName;
            private String shopImage;
            /**
             * Coupon texts as plain strings. An empty list and null are distinct states, and a
             * reader must handle both.
             */
            private List<String> couponInfos;
            private List<ProductImgsBean> productImgs;

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getShopImage() {
                return shopImage;
            }

            public void setShopImage(String shopImage) {
                this.shopImage = shopImage;
            }

            public List<String> getCouponInfos() {
                return couponInfos;
            }

            public void setCouponInfos(List<String> couponInfos) {
                this.couponInfos = couponInfos;
            }

            public List<ProductImgsBean> getProductImgs() {
                return productImgs;
            }

            public void setProductImgs(List<ProductImgsBean> productImgs) {
                this.productImgs = productImgs;
            }

            /**
             * One product image in a shop. productId is again a String here, whereas ProductList
             * and ProductDataBean use int.
             */
            public static class ProductImgsBean {
                private String productId;
                private String productImage;

                public String getProductId() {
                    return productId;
                }

                public void setProductId(String productId) {
                    this.productId = productId;
                }

                public String getProductImage() {
                    return productImage;
                }

                public void setProductImage(String productImage) {
                    this.productImage = productImage;
                }
            }
        }
    }

    /**
     * One tab: a title, a tabType string and the products listed under it.
     */
    public static class TabListBean {
        private String tabTitle;
        private String tabType;
        private List<ProductListBean> productList;

        public String getTabTitle() {
            return tabTitle;
        }

        public void setTabTitle(String tabTitle) {
            this.tabTitle = tabTitle;
        }

        public String getTabType() {
            return tabType;
        }

        public void setTabType(String tabType) {
            this.tabType = tabType;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        /**
         * One product row in a tab. skuPrice is text, so any sum or comparison needs the caller to
         * parse it, and a non-numeric value fails only when that parse runs.
         */
        public static class ProductListBean {
            private String productId;
            private String productImg;
            private String productName;
            private String skuPrice;

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getProductImg() {
                return productImg;
            }

            public void setProductImg(String productImg) {
                this.productImg = productImg;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getSkuPrice() {
                return skuPrice;
            }

            public void setSkuPrice(String skuPrice) {
                this.skuPrice = skuPrice;
            }
        }
    }
}
