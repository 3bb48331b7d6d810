/*
 * Carries only a view type, which a multi-type list adapter reads to pick each row's layout.
 */
package com.dorrevan.myapplication.ui.goodsList.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GoodsMultiBean implements MultiItemEntity {
	
	private int itemType;
	
	@Override
	public int getItemType() {
		return itemType;
	}
	
	public GoodsMultiBean(int itemType) {
		this.itemType = itemType;
	}
}
