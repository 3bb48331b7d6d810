/*
 * Response bean carrying one existence flag on top of the inherited token.
 */
package com.dorrevan.myapplication.bean;

public class ConfigExistBean extends BaseBean {


    /**
     * isExist : true
     */

    private boolean isExist;

    /**
     * The getter name repeats "is" because the field itself is named isExist.
     */
    public boolean isIsExist() {
        return isExist;
    }

    public void setIsExist(boolean isExist) {
        this.isExist = isExist;
    }
}
