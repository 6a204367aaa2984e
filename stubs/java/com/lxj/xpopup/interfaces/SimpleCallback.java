// Stand-in for XPopup's SimpleCallback: only the members this app calls.
package com.lxj.xpopup.interfaces;

public class SimpleCallback {
    /** Called once each time the popup closes. */
    public void onDismiss() {
    }
}
