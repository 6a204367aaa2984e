/*
 * Robolectric tests for the vehicle rental screens, each starting with logIn(). The first test
 * pages the order list and switches its tabs. It then follows an overdue order into its details
 * and payments, building each next activity from the intent that started() returns for the
 * previous screen. The second test reads the statistics figures. Each screen fills asynchronously,
 * so every check first waits with waitFor on a row count or a view.
 */
package com.talvotia.store.moderv2.vehicle;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.store.R;
import com.talvotia.store.StoreTestCase;
import com.talvotia.store.moderv2.vehicle.ui.activity.OrdersPayDetailsActivity;
import com.talvotia.store.moderv2.vehicle.ui.activity.VehicleDataStatisticsActivity;
import com.talvotia.store.moderv2.vehicle.ui.activity.VehicleOrderDetailsActivity;
import com.talvotia.store.moderv2.vehicle.ui.activity.VehicleOrderListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.talvotia.store.moderv2.vehicle.VehicleManageActivityTest.row;
import static com.talvotia.store.moderv2.vehicle.VehicleManageActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rental orders by tab, paged; an order's details and its payments; the statistics. */
public class VehicleOrderListActivityTest extends StoreTestCase {

    @Test
    public void ordersPageAndOpenTheirDetailsAndPayments() throws Exception {
        logIn();
        VehicleOrderListActivity screen = Robolectric.buildActivity(VehicleOrderListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        row(list, 9);
        pullUp(screen.findViewById(R.id.smartrefreshlayout));
        // 14 rows means the second page added 4. 14 also equals the 3 renting + 2 overdue + 9 done
        // counts asserted in the statistics test.
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 14);

        click(screen.findViewById(R.id.complete_btn));
        waitFor("the done orders", () -> list.getAdapter().getItemCount() == 9);
        // The return time is matched by shape, yyyy-MM-dd HH:mm:ss after the label, so any date
        // and time pass.
        assertTrue(rowText(list, 0, R.id.day).matches("还车时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        click(screen.findViewById(R.id.overdue_btn));
        waitFor("the overdue orders", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("逾期天数：3天", rowText(list, 1, R.id.day));
        click(row(list, 1));
        // The details screen is built from the intent the list started on the row click, so it
        // gets whatever extras that click put in.
        VehicleOrderDetailsActivity details = Robolectric.buildActivity(VehicleOrderDetailsActivity.class,
                started(screen, VehicleOrderDetailsActivity.class)).setup().get();
        // Fields are read only once the root view is shown.
        waitFor("the order", () -> details.findViewById(R.id.root_view).isShown());
        assertEquals("已逾期", text(details, R.id.status_tv));
        assertEquals("31.25km", text(details, R.id.mileage));
        assertEquals("￥1108.00", text(details, R.id.payAmount));

        click(details.findViewById(R.id.rent_details_btn));
        OrdersPayDetailsActivity payments = Robolectric.buildActivity(OrdersPayDetailsActivity.class,
                started(details, OrdersPayDetailsActivity.class)).setup().get();
        RecyclerView paid = payments.findViewById(R.id.recyclerView);
        waitFor("the payments", () -> paid.getAdapter().getItemCount() == 2);
        assertEquals("续租信息", rowText(paid, 0, R.id.chargeType_name));
        assertEquals("首租信息", rowText(paid, 1, R.id.chargeType_name));
    }

    @Test
    public void statisticsAreComputedFromTheOrders() throws Exception {
        logIn();
        VehicleDataStatisticsActivity screen = Robolectric.buildActivity(VehicleDataStatisticsActivity.class).setup().get();
        waitFor("the figures", () -> text(screen, R.id.rentingNum_tv).equals("3"));
        assertEquals("2", text(screen, R.id.overdueNum_tv));
        assertEquals("9", text(screen, R.id.completeNum_tv));
        assertEquals("3224.00", text(screen, R.id.accumulateIncome_tv));
        assertTrue(text(screen, R.id.currentMonthIncome_tv).matches("\\d+\\.\\d\\d"));
    }

    /**
     * Reads the text of view id inside the row at position. The id must name a TextView in that
     * row's layout, or the cast fails.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** A finger drawn up the list's last screen: the pull that loads the next page. */
    private static void pullUp(View layout) {
        // The gesture starts mid-width on the bottom pixel row: for an 801-pixel-high layout,
        // bottom is 800.
        float x = layout.getWidth() / 2f;
        float bottom = layout.getHeight() - 1;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
        // Ten moves, 10 ms apart, each bottom/10 higher: with bottom 800 the finger passes 720,
        // 640 and so on, and reaches 0 at t + 100.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, bottom - i * bottom / 10, 0));
        }
        // Lifting at the top 10 ms after the last move ends the drag a full height up. A layout
        // with height 0 would make bottom -1, so the finger would travel down instead.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, 0, 0));
    }
}
