// Stand-in for XPopup (not served by any registry): the builder that shows a custom popup.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
    public static class Builder {
        private XPopupCallback callback;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
        }

        /**
         * This stub ignores this flag, moveUpToKeyboard and autoFocusEditText, unlike XPopup,
         * which stores each in the popup's settings.
         */
        public Builder dismissOnBackPressed(boolean dismiss) {
            return this;
        }

        public Builder moveUpToKeyboard(boolean move) {
            return this;
        }

        public Builder autoFocusEditText(boolean focus) {
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            this.callback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.callback = callback;
            popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            return popupView;
        }
    }
}
