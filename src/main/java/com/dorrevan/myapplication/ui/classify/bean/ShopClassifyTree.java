/*
 * Wraps the list of top-level category nodes, each of which carries its own children, in one
 * holder object.
 */
package com.dorrevan.myapplication.ui.classify.bean;

import java.util.List;

/**
 * 店铺分类树
 */
public class ShopClassifyTree {
	
	private List<ClassifyBean> shopClassifyTree;
	
	public List<ClassifyBean> getShopClassifyTree() {
		return shopClassifyTree;
	}
	
	public void setShopClassifyTree(List<ClassifyBean> shopClassifyTree) {
		this.shopClassifyTree = shopClassifyTree;
	}
}
