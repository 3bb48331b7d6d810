/*
 * Common view of every area level: a display name and a numeric id, plus the picker text from
 * IPickerViewData.
 */
package com.dorrevan.myapplication.bean;

import com.contrarywind.interfaces.IPickerViewData;

public interface AreaPort extends IPickerViewData {

    String getName();

    int getId();
}
