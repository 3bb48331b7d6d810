package com.dorrevan.myapplication.ui.myshop.bean;

import com.dorrevan.myapplication.bean.RAddressBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply or request body of ApiService.
 */
public class PickupAddressBean {
    private List<PickupListBean> pickupList;

    public List<PickupListBean> getPickupList() {
        return pickupList;
    }

    public void setPickupList(List<PickupListBean> pickupList) {
        this.pickupList = pickupList;
    }

    /** A pickup address as the server lists it: the saved fields and whether it is in use. */
    public static class PickupListBean extends RAddressBean implements Serializable {
        private String isUse;

        public String getIsUse() {
            return isUse;
        }

        public void setIsUse(String isUse) {
            this.isUse = isUse;
        }
    }
}
