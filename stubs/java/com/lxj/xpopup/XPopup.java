// Stand-in for XPopup's XPopup.Builder: only the members this app calls.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class XPopup {

    public static class Builder {
        private SimpleCallback mCallback;

        public Builder(Context context) {
        }

        /** Only popups drawn beside an anchor use it; the centre and bottom popups here do not. */
        public Builder atView(View anchor) {
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            mCallback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.callback = mCallback;
            return popupView;
        }
    }
}
