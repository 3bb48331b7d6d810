package com.dorrevan.myapplication.ui.goodsList.bean;

/**
 * A state tab of the goods list: its name, its count and whether it is chosen.
 */
public class GoodsStateBean {
    private String tab;
    private int count;
    private boolean select;

    public GoodsStateBean(String tab, int count, boolean select) {
        this.tab = tab;
        this.count = count;
        this.select = select;
    }

    public String getTab() {
        return tab;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
