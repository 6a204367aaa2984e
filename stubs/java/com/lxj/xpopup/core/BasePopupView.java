// Stand-in for XPopup's BasePopupView: only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * A dimmed full-screen layer over the activity holding the popup's own layout; a tap on the
 * dimmed part closes it.
 */
public abstract class BasePopupView extends FrameLayout {
    /** Set by XPopup.Builder.asCustom. */
    public SimpleCallback callback;
    private boolean mCreated;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> dismiss());
    }

    protected abstract int getImplLayoutId();

    /** Called once, after the layout is inflated and shown. */
    protected void onCreate() {
    }

    int getPopupGravity() {
        return Gravity.CENTER;
    }

    public BasePopupView show() {
        if (getParent() != null) return this;
        Context context = getContext();
        while (!(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        if (!mCreated) {
            View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            ((LayoutParams) impl.getLayoutParams()).gravity = getPopupGravity();
            impl.setClickable(true); // taps inside the popup do not close it
            addView(impl);
        }
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (!mCreated) {
            mCreated = true;
            onCreate();
        }
        return this;
    }

    public void dismiss() {
        if (getParent() == null) return;
        ((ViewGroup) getParent()).removeView(this);
        if (callback != null) callback.onDismiss();
    }
}
