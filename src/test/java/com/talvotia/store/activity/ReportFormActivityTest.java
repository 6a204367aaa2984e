/*
 * Checks the report screen's date-range search. Each bound is set by opening the date screen for a
 * result, setting its picker and delivering the result back by hand. The search then fills the
 * order list and the count and sum lines. The first range is a single day whose two orders,
 * including one at the day's last second, are both expected; the second range holds no orders and
 * expects zeros.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.DatePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.store.R;
import com.talvotia.store.StoreTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static com.talvotia.store.activity.ShopActivityTest.row;
import static com.talvotia.store.activity.ShopActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The report of the orders created between two days picked on the date screen. */
public class ReportFormActivityTest extends StoreTestCase {

    @Test
    public void theOrdersOfTheDaysFromTheirFirstToTheirLastSecondAreCountedAndSummed() throws Exception {
        logIn();
        ReportFormActivity report = Robolectric.buildActivity(ReportFormActivity.class).setup().get();
        View screen = report.getWindow().getDecorView();
        RecyclerView orders = report.findViewById(R.id.recycler_view);
        // Seeded: one order at 00:00:00 and one at 23:59:59 on 5 March, none else that day.
        search(report, 2025, 5, 5);
        waitFor("the day's orders", () -> orders.getAdapter().getItemCount() == 2);
        assertEquals("订单总数量: 2", text(screen, R.id.order_total_num));
        assertEquals("订单总金额: ¥2697.00", text(screen, R.id.order_total_money));
        // Row 0 holds the 23:59:59 order, so the list puts the later order first.
        assertEquals("2025-03-05 23:59:59", text(row(orders, 0), R.id.order_time));
        // The start line shows the picked day, confirming the date screen's result reached the
        // report.
        assertEquals("开始时间: 2025-03-05", text(screen, R.id.start_time));

        search(report, 2024, 1, 2);
        // The count line reading 0 marks the second reply; the sum and the empty list are checked
        // only after it.
        waitFor("no orders", () -> "订单总数量: 0".equals(text(screen, R.id.order_total_num)));
        assertEquals("订单总金额: ¥0.00", text(screen, R.id.order_total_money));
        assertEquals(0, orders.getAdapter().getItemCount());
    }

    /** Picks the start and end days of the year's March on the date screen, then searches. */
    private static void search(ReportFormActivity report, int year, int startDay, int endDay) throws Exception {
        // Start is picked before end, and each pick hands its result to the report before the next
        // field is tapped.
        pick(report, R.id.start_time, year, startDay);
        pick(report, R.id.end_time, year, endDay);
        click(report.findViewById(R.id.search_btn));
    }

    private static void pick(ReportFormActivity report, int field, int year, int day) {
        click(report.findViewById(field));
        // The field tap starts the date screen for a result, so the shadow holds that request and
        // its intent builds the date screen.
        ShadowActivity.IntentForResult asked = shadowOf(report).getNextStartedActivityForResult();
        SelectDateActivity select = Robolectric.buildActivity(SelectDateActivity.class, asked.intent).setup().get();
        ((DatePicker) select.findViewById(R.id.date_picker)).updateDate(year, 2, day);
        click(select.findViewById(R.id.btn_confirm));
        // Robolectric does not route results between activities, so the date screen's result code
        // and data are delivered to the report manually.
        shadowOf(report).receiveResult(asked.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }
}
