/*
 * Checks the mall order list, whose eleven tabs (indices 0 to 10) are each backed by a fragment
 * whose "type" argument equals the tab index. `list` selects a tab and waits until its
 * `RecyclerView` holds enough orders. `move` taps one action button on the tab's first order,
 * confirms it, and then checks that the order has left that tab and shows up in the target tab.
 * The tests cover the starting tab taken from the "index" extra, which button each status shows,
 * the return to page one after a load-more, and the detail screen of a repair order.
 */
package com.talvotia.store.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvotia.store.R;
import com.talvotia.store.StoreTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static com.talvotia.store.activity.ShopActivityTest.confirm;
import static com.talvotia.store.activity.ShopActivityTest.row;
import static com.talvotia.store.activity.ShopActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mall orders in eleven tabs, the store's moves and an order's details. */
public class OrderListActivityTest extends StoreTestCase {
    /**
     * Each order row contains all four action buttons, and the order's status decides which one,
     * if any, is visible.
     */
    private static final int[] BUTTONS = {R.id.order_send_btn, R.id.order_take_btn, R.id.confirm_out_btn, R.id.confirm_back_btn};

    @Test
    public void repairOrdersOpenOnAwaitingOutAndEachMoveTakesAnOrderToItsNextTab() throws Exception {
        logIn();
        // The "index" extra of 6 opens the list on tab 6, so its first order carries the
        // awaiting-out status.
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class,
                new Intent(app, OrderListActivity.class).putExtra("index", 6)).setup().get();
        assertEquals("待出库", text(row(list(orders, 6, 1), 0), R.id.order_status));
        // Each move sends an order to another tab: 6 goes to 7 by confirming out, 1 to 2 by
        // sending, 5 to 3 by taking, and 10 to 4 by confirming the return.
        move(orders, 6, R.id.confirm_out_btn, 7);
        move(orders, 1, R.id.order_send_btn, 2);
        move(orders, 5, R.id.order_take_btn, 3);
        move(orders, 10, R.id.confirm_back_btn, 4);
    }

    @Test
    public void eachStatusOffersOnlyItsOwnMove() throws Exception {
        logIn();
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // These are the expected buttons indexed by tab, with 0 for none: tab 1 sends, 5 takes, 6
        // confirms out and 10 confirms the return. The other seven tabs offer nothing.
        int[] offers = {0, R.id.order_send_btn, 0, 0, 0, R.id.order_take_btn, R.id.confirm_out_btn, 0, 0, 0, R.id.confirm_back_btn};
        for (int tab = 0; tab < offers.length; tab++) {
            View order = row(list(orders, tab, 1), 0);
            for (int button : BUTTONS) {
                // A button must be visible exactly when it is the tab's expected one. On tab 0,
                // for example, the expected value 0 matches no resource id, so all four buttons
                // must be hidden.
                assertEquals("tab " + tab, button == offers[tab], order.findViewById(button).getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void aTabShownAgainAfterALoadMoreStartsAtItsFirstPage() throws Exception {
        logIn();
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // Waiting for 20 orders means the first page is full before the load-more is triggered.
        RecyclerView awaitingSend = list(orders, 1, 20);
        String newest = text(row(awaitingSend, 0), R.id.order_no);
        row(awaitingSend, 19);
        // The list's parent is the refresh layout that takes the drag gesture.
        View refresh = (View) awaitingSend.getParent();
        long now = SystemClock.uptimeMillis();
        // This is a synthetic drag: a down event at y=400, then moves to 380 and 100, giving a
        // 300-pixel upward pull on the refresh layout; the up event follows.
        for (float y : new float[]{400, 380, 100}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, y == 400 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 100, 0));
        // The second page adds a single order, so the count goes from 20 to 21.
        waitFor("the second page", () -> awaitingSend.getAdapter().getItemCount() == 21);

        // Switching to tab 2 and back must reload tab 1 from its first page, so row 0 shows again
        // the order number recorded before the load-more.
        list(orders, 2, 1);
        list(orders, 1, 20);
        assertEquals(newest, text(row(awaitingSend, 0), R.id.order_no));
    }

    @Test
    public void aRepairOrdersProductOpensItsDetailsWithItsItemsBeforeAndAfterRepair() throws Exception {
        logIn();
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // Each order row holds its own nested `RecyclerView` of products, and tapping a product's
        // root view opens the order's details.
        RecyclerView products = row(list(orders, 10, 1), 0).findViewById(R.id.recycler_view);
        click(row(products, 0).findViewById(R.id.root_view));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, started(orders, OrderDetailActivity.class)).setup().get();
        RecyclerView ordered = detail.findViewById(R.id.recycler_view);
        RecyclerView repaired = detail.findViewById(R.id.recycler_view1);
        // The detail screen loads asynchronously: 3 items as ordered and 2 items after repair.
        waitFor("the details", () -> ordered.getAdapter().getItemCount() == 3 && repaired.getAdapter().getItemCount() == 2);
        View screen = detail.getWindow().getDecorView();
        assertEquals("订单状态: 维修完待归还", text(screen, R.id.order_status));
        assertEquals("¥ 729.00", text(screen, R.id.sum_price));
        assertEquals("锂电池", text(row(ordered, 0), R.id.goods_name));
        assertEquals("铅酸电池", text(row(repaired, 0), R.id.goods_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.after_repair_view).getVisibility());
    }

    /** Taps the tab's first order's button, confirms, and finds the order gone to the next tab. */
    private static void move(OrderListActivity orders, int tab, int button, int next) throws Exception {
        RecyclerView from = list(orders, tab, 1);
        String orderNo = text(row(from, 0), R.id.order_no);
        click(row(from, 0).findViewById(button));
        confirm();
        // The order counts as gone once the tab is empty or its first row shows a different order
        // number.
        waitFor("the order to leave", () -> from.getAdapter().getItemCount() == 0 || !orderNo.equals(text(row(from, 0), R.id.order_no)));
        RecyclerView to = list(orders, next, 1);
        boolean found = false;
        for (int i = 0; i < to.getAdapter().getItemCount(); i++) {
            // Every row of the target tab is scanned, because the moved order is not required to
            // be first.
            found |= orderNo.equals(text(row(to, i), R.id.order_no));
        }
        assertTrue(orderNo + " in tab " + next, found);
    }

    /** Taps the tab and waits for at least this many orders in its list. */
    private static RecyclerView list(OrderListActivity orders, int tab, int atLeast) throws InterruptedException {
        ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        // Idling the main looper for 20 ms lets the tab selection create and attach its fragment
        // before the fragments are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // The fragment is matched by its "type" argument, so every fragment in the manager
            // must have arguments set.
            if (f.getArguments().getInt("type") == tab) {
                RecyclerView list = f.getView().findViewById(R.id.recycler_view);
                waitFor("tab " + tab, () -> list.getAdapter().getItemCount() >= atLeast);
                return list;
            }
        }
        // Reached only when no fragment has the tab's type.
        throw new AssertionError("tab " + tab);
    }
}
