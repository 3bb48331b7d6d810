// Stand-in for Android-PickerView (com.contrarywind, not served by any registry): an item's text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
