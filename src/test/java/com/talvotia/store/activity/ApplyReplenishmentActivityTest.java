/*
 * Drives the replenishment screen from the stock page through two tabs of battery picks. The test
 * checks when the running total stays inside the imprest, when the screen asks before it spends
 * the balance as well, and when it refuses a pick outright. It then submits the order and checks
 * the record count and both remaining budgets on a freshly built screen.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.talvotia.store.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** Replenishment within the budget of imprest (3200.00) and balance (1268.50). */
public class ApplyReplenishmentActivityTest extends StockTestCase {

    @Test
    public void underTheImprestGoesOnAboveItAsksOnceOverTheBudgetIsRefused() throws Exception {
        logIn();
        StockActivity stock = stock();
        tap(screen(stock), "申请补货");
        ApplyReplenishmentActivity apply = open(stock, ApplyReplenishmentActivity.class);
        View newE5 = row(screen(apply), "快客-E5");
        click(newE5.findViewById(R.id.iv_plus_outside));
        click(newE5.findViewById(R.id.iv_plus));
        click(newE5.findViewById(R.id.iv_plus));
        // Three E5 picks come to 2400.00, so each costs 800.00 and the total is still under the
        // 3200.00 imprest.
        assertEquals("3 2400.00", picked(apply, newE5));

        ((TabLayout) apply.findViewById(R.id.tab_layout)).getTabAt(1).select();
        View spareE6 = row(screen(apply), "快客-E6");
        click(spareE6.findViewById(R.id.iv_plus_outside));
        click(spareE6.findViewById(R.id.iv_plus));
        // The second E6 pick would bring the total to 3600.00, above the 3200.00 imprest, so the
        // screen asks first and keeps the count at one.
        assertEquals("备用金额度已用完, 继续补货将使用余额", dialogText());
        assertEquals("1 3000.00", picked(apply, spareE6));
        answer("继续补货");
        click(spareE6.findViewById(R.id.iv_plus));
        // Agreeing lets the held pick through, so one more tap makes three E6 picks at 600.00
        // each. The total is 2400.00 + 1800.00 = 4200.00, which is 1000.00 more than the imprest.
        assertEquals("3 4200.00", picked(apply, spareE6));
        click(spareE6.findViewById(R.id.iv_plus));
        // A fourth E6 pick would make 4800.00, above 3200.00 + 1268.50 = 4468.50.
        assertEquals("补货金额不足", dialogText());
        answer("确定");
        assertEquals("3 4200.00", picked(apply, spareE6));

        click(apply.findViewById(R.id.btn));
        ReplenishmentRecordsActivity records = open(apply, ReplenishmentRecordsActivity.class);
        assertEquals("6组", ((TextView) row(screen(records), "已开单").findViewById(R.id.tv_electric_num)).getText().toString());
        ApplyReplenishmentActivity again = Robolectric.buildActivity(ApplyReplenishmentActivity.class).setup().get();
        // Submitting spent the whole imprest plus 1000.00 of the balance, which leaves 1268.50 −
        // 1000.00 = 268.50.
        shown(again.findViewById(R.id.tv_reserve_fund), "0.00");
        assertEquals("268.50", ((TextView) again.findViewById(R.id.tv_balance)).getText().toString());
    }

    private static String picked(ApplyReplenishmentActivity apply, View row) {
        return ((TextView) row.findViewById(R.id.tv_num_to_get)).getText() + " " + ((TextView) apply.findViewById(R.id.tv_total_money)).getText();
    }
}
