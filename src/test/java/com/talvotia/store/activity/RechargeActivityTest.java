/*
 * Covers the imprest recharge screen in one test. It waits for the recharge list to load and reads
 * the first amount. It then submits 100 without a payment method, which is refused locally. Next
 * it chooses Alipay, whose payment the server answers as unpaid. The failure toast follows, and
 * the list still gains one new recharge.
 */
package com.talvotia.store.activity;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.store.R;
import com.talvotia.store.StoreTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The imprest recharges, paid through the billing stand-in, which answers unpaid. */
public class RechargeActivityTest extends StoreTestCase {

    @Test
    public void listsRechargesAndAnUnpaidAlipayRechargeFails() throws Exception {
        logIn();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView list = recharge.findViewById(R.id.recycler_view);
        waitFor("the recharges", () -> list.getAdapter().getItemCount() > 0);
        int before = list.getAdapter().getItemCount();
        // Measuring and laying out the list inside 1000×2000 gives it child views, so
        // `getChildAt(0)` returns the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("¥200.00", ((TextView) list.getChildAt(0).findViewById(R.id.money)).getText().toString());

        ((EditText) recharge.findViewById(R.id.et_money)).setText("100");
        click(recharge.findViewById(R.id.btn_recharge));
        // An amount with no payment method chosen is refused before any request is made.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        ((RadioButton) recharge.findViewById(R.id.rb_alipay)).setChecked(true);
        click(recharge.findViewById(R.id.btn_recharge));
        waitForToast("支付失败");
        // The unpaid recharge is still recorded, so the count moves from `before` to `before + 1`.
        waitFor("the new recharge", () -> list.getAdapter().getItemCount() == before + 1);
    }
}
