/*
 * Drives the after-sale tab of the stock screen from start to finish. Applying for after-sale
 * empties the tab's count. The records list then opens the order's details, two QR frames are fed
 * to the camera view, and receipt is confirmed. Each screen is opened from the one before it, so
 * the steps must run in this order.
 */
package com.talvotia.store.fragment;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talvotia.store.R;
import com.talvotia.store.activity.AfterSaleOrderDetailsActivity;
import com.talvotia.store.activity.AfterSaleRecordsListActivity;
import com.talvotia.store.activity.ScanActivity;
import com.talvotia.store.activity.StockActivity;
import com.talvotia.store.activity.StockTestCase;

import org.junit.Test;

import java.time.Duration;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The after-sale stock leaves on an after-sale order; a repaired order is scanned and received. */
public class AfterSaleFragmentTest extends StockTestCase {

    @Test
    public void afterSaleStockLeavesAndRepairedGroupsAreReceivedIntoAfterSaleReturns() throws Exception {
        logIn();
        // Granted before anything opens, so the scan screen started later already holds the camera
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        StockActivity stock = stock();
        View page = page(stock, 3);
        apply(page, "申请售后", "申请售后成功");
        shown(page.findViewById(R.id.tv_num), "0");

        tap(page, "售后记录");
        AfterSaleRecordsListActivity records = open(stock, AfterSaleRecordsListActivity.class);
        shown(row(screen(records), "已开单"), "23组");
        tap(screen(records), "扫码");
        AfterSaleOrderDetailsActivity details = open(records, AfterSaleOrderDetailsActivity.class);
        shown(screen(details), "运输中");
        click(details.findViewById(R.id.btn_scan_or_pass_detection));
        ZXingView camera = open(details, ScanActivity.class).findViewById(R.id.zxing_view);
        // The frame goes straight to the scanner view's preview callback, so no real camera is
        // needed to read the code.
        camera.onPreviewFrame(qrImage("BT25031000124"));
        shown(screen(details), "已扫: 1组");
        // Advances the main looper's clock by one second before the second code is fed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        camera.onPreviewFrame(qrImage("BT25031000125"));
        answer("确定");
        tap(screen(details), "确认收货");
        shown(screen(details), "已完成");
        // Once the order shows as completed, its button bar is gone.
        assertEquals(View.GONE, details.findViewById(R.id.ll_btn).getVisibility());
        // A freshly built stock screen is read, so page 4's count comes from data loaded after the
        // receipt, not from the screen opened at the start.
        assertEquals("4", ((TextView) page(stock(), 4).findViewById(R.id.tv_num)).getText().toString());
    }
}
