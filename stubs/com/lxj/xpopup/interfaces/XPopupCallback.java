// Stand-in for XPopup (not served by any registry): the popup's life-cycle callback.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onShow();

    void onDismiss();
}
