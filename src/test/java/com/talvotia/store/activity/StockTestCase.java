package com.talvotia.store.activity;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvotia.store.R;
import com.talvotia.store.StoreTestCase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** What the battery stock tests do on screen: find and tap texts, answer dialogs, page lists. */
public abstract class StockTestCase extends StoreTestCase {

    /** The first shown text view reading text, or null. */
    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Waits for text to show under root. */
    protected static TextView shown(View root, String text) throws InterruptedException {
        waitFor("\"" + text + "\" on screen", () -> find(root, text) != null);
        return find(root, text);
    }

    protected static void tap(View root, String text) throws InterruptedException {
        click(shown(root, text));
    }

    /** The list row showing text. */
    protected static View row(View root, String text) throws InterruptedException {
        View v = shown(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps a button of the dialog shown last, once it shows. */
    protected static void answer(String button) throws InterruptedException {
        waitFor("a dialog's " + button, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button) != null);
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button));
    }

    /** Taps a tab's button and confirms, as 申请退回 and 申请售后 ask; waits for the toast. */
    protected static void apply(View page, String button, String toast) throws InterruptedException {
        tap(page, button);
        answer("确定");
        waitForToast(toast);
    }

    protected static String dialogText() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return ShadowDialog.getLatestDialog().isShowing() ? message.getText().toString() : null;
    }

    /** Starts the screen that activity started last, as the system does. */
    protected static <T extends Activity> T open(Activity activity, Class<T> cls) throws InterruptedException {
        return Robolectric.buildActivity(cls, started(activity, cls)).setup().get();
    }

    /** 库存, once its first two tabs show their stock. */
    protected static StockActivity stock() throws InterruptedException {
        StockActivity stock = Robolectric.buildActivity(StockActivity.class).setup().get();
        page(stock, 1);
        page(stock, 0);
        return stock;
    }

    /** Turns 库存 to one tab; its page, once it and its neighbours show the stock's total. */
    protected static View page(StockActivity stock, int tab) throws InterruptedException {
        ((ViewPager) stock.findViewById(R.id.view_pager)).setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Every page the pager holds has its stock, so no answer is left in flight for a page
        // that a later turn takes down.
        waitFor("tab " + tab, () -> stock.getSupportFragmentManager().getFragments().stream()
                .allMatch(f -> f.getView() == null || ((TextView) f.getView().findViewById(R.id.tv_num)).length() > 0));
        return stock.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab).getView();
    }

    /** Scrolls the screen's list to its end and pulls it up, as a finger loads the next page. */
    protected static void pullUp(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View refresh = activity.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 50}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
        }
    }

    protected static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }
}
