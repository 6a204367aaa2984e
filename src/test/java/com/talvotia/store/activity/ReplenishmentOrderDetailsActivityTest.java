/*
 * Exercises replenishment orders through the records list and the details screen, using the stock
 * helpers of the base test case. One test cancels an open order and checks the imprest shown on
 * the apply screen afterwards. The other feeds one battery code to the scanner, types a foreign
 * code and then the last right one, and confirms receipt. After receipt it checks the first stock
 * row's count.
 */
package com.talvotia.store.activity;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvotia.store.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Replenishment records and details: cancel an open order; scan or type every code, then confirm receipt. */
public class ReplenishmentOrderDetailsActivityTest extends StockTestCase {

    @Test
    public void cancellingAnOpenOrderGivesItsImprestBack() throws Exception {
        logIn();
        ReplenishmentRecordsActivity records = Robolectric.buildActivity(ReplenishmentRecordsActivity.class).setup().get();
        tap(screen(records), "取消");
        // The details screen is the one the records list asked to start after the 取消 row was
        // tapped.
        ReplenishmentOrderDetailsActivity details = open(records, ReplenishmentOrderDetailsActivity.class);
        tap(screen(details), "取消订单");
        answer("确定取消");
        shown(screen(details), "已取消");
        // The records reload into new rows, so the order's row is looked up again until it shows.
        waitFor("the order cancelled in the records", () -> {
            TextView orderNo = find(screen(records), "BH174203280000021");
            // The status must sit in the same row as the order number, so the search for 已取消 is
            // limited to the number's parent view.
            return orderNo != null && find((View) orderNo.getParent(), "已取消") != null;
        });
        ApplyReplenishmentActivity apply = Robolectric.buildActivity(ApplyReplenishmentActivity.class).setup().get();
        // 4000.00 is the imprest the apply screen is expected to show once the cancelled order's
        // amount is given back.
        shown(apply.findViewById(R.id.tv_reserve_fund), "4000.00");
    }

    @Test
    public void receiptIsOfferedOnceEveryCodeIsScannedOrTyped() throws Exception {
        logIn();
        // Granted before the details screen opens, since the flow goes on to the camera scan
        // screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ReplenishmentRecordsActivity records = Robolectric.buildActivity(ReplenishmentRecordsActivity.class).setup().get();
        tap(screen(records), "扫码");
        ReplenishmentOrderDetailsActivity details = open(records, ReplenishmentOrderDetailsActivity.class);
        shown(screen(details), "运输中");
        TextView button = details.findViewById(R.id.btn_scan_or_confirm);
        click(button);
        ScanActivity scan = open(details, ScanActivity.class);
        ((ZXingView) scan.findViewById(R.id.zxing_view)).onPreviewFrame(qrImage("BT25031000082"));
        shown(screen(details), "已扫: 1组");
        // With a code of the order still missing, the button keeps offering scanning rather than
        // receipt.
        assertEquals("扫码", button.getText().toString());

        click(scan.findViewById(R.id.rl_input_code));
        InputCodeActivity input = open(scan, InputCodeActivity.class);
        // A code outside the order is answered with a dialog, which must be dismissed before the
        // next code is typed.
        type(input, "BT25031099999");
        assertEquals("当前电池不属于当前订单", dialogText());
        answer("确定");
        type(input, "BT25031000083");
        assertEquals("已识别完毕所有电池,请继续下一步操作", dialogText());
        answer("确定");
        // Once every code is in, both the input and the scan screens close and the button switches
        // to confirming receipt.
        assertTrue(input.isFinishing() && scan.isFinishing());
        assertEquals("确认收货", button.getText().toString());
        click(button);
        shown(screen(details), "已完成");
        // After receipt the first row of the stock page is expected to read 27.
        assertEquals("27", ((TextView) page(stock(), 0).findViewById(R.id.tv_num)).getText().toString());
    }

    /**
     * Types a code and presses next, which checks it against the order straight away.
     */
    private static void type(InputCodeActivity input, String code) {
        ((EditText) input.findViewById(R.id.input_et)).setText(code);
        click(input.findViewById(R.id.next_btn));
    }
}
