/*
 * A list of advertising entries, each an image, a link and a link type, all as strings.
 */
package com.dorrevan.myapplication.bean;

import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class AdvertisingBean {
    /**
     * Null until set; the getter returns this same list rather than a copy.
     */
    private List<AdvertisingListBean> advertisingList;

    public List<AdvertisingListBean> getAdvertisingList() {
        return advertisingList;
    }

    public void setAdvertisingList(List<AdvertisingListBean> advertisingList) {
        this.advertisingList = advertisingList;
    }

    public static class AdvertisingListBean {
        private String image;
        /**
         * Kept as free text beside link; nothing in this class checks or interprets it.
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
}
