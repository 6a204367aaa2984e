/*
 * Drives the user order screens under Robolectric: lease, return and battery-change lists, their
 * detail screens, scanned and typed codes, and pay answers. show() builds each screen and keeps
 * its controller, so closeScreens destroys it after the test. tab() turns a pager and waits for
 * that tab's fresh rows. scan() and refusal() feed a QR image to ScanActivity and read back the
 * intent it started or the dialog it showed. Each action is checked through the list screen it
 * starts and that intent's "index" extra, which names the tab to open on.
 */
package com.talvotia.store.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvotia.store.R;
import com.talvotia.store.StoreTestCase;
import com.talvotia.store.entity.ScanResult;
import com.talvotia.store.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Users' lease orders, scanned order codes, lease returns, battery changes, typed codes. */
public class UserOrdersTest extends StoreTestCase {
    /**
     * Holds the controller of every screen show() built during one test, so each one can be
     * destroyed afterwards.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void logInWithCamera() throws Exception {
        // The permission is granted before any test runs, so each screen built on ScanActivity
        // finds the camera allowed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        logIn();
    }

    /** Screens subscribe to the app-wide EventBus until destroyed. */
    @After
    public void closeScreens() {
        // Without this loop, screens from an earlier test would stay subscribed and react to a
        // later test's events.
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
    }

    @Test
    public void leaseTabsListOrdersByStatusAndPagePastTwenty() throws Exception {
        // 24 leases, two rows each.
        assertTabs(LeaseOrderListActivity.class, 2 * 24, "租赁待确认", "待支付", "已支付", "租赁已取消");
    }

    @Test
    public void aPendingLeaseCancelledFromItsDetailsMovesToTheCancelledTab() throws Exception {
        LeaseOrderListActivity list = show(LeaseOrderListActivity.class, null);
        // Tab 1 lists 租赁待确认; tapping its first row's body starts that order's details screen.
        click(tab(list.findViewById(R.id.view_pager), 1).getChildAt(0).findViewById(R.id.ll_body));
        // started() returns the intent the list fired, and show() builds the details screen from
        // it.
        LeaseOrderDetailsActivity details = show(LeaseOrderDetailsActivity.class, started(list, LeaseOrderDetailsActivity.class));
        // The amount due is ¥470.00 and the prepaid amount is ¥50.00; waiting on the first also
        // ensures the order has loaded.
        waitFor("the amounts", () -> "¥470.00".equals(text(details, R.id.tv_ying_fu_kuan)));
        assertEquals("¥50.00", text(details, R.id.tv_yu_fu_kuan));

        // Cancelling asks for confirmation; after that, the details screen starts the list, which
        // must open on tab 4 with this order first.
        click(details.findViewById(R.id.btn_cancel));
        confirmDialog();
        assertCancelled(started(details, LeaseOrderListActivity.class), "ZL202503240024");
    }

    @Test
    public void leasePaymentsAnswerUnpaidAndWechatAnswersReachTheOrder() throws Exception {
        // Order 11 awaits pay with an old-battery deduction: the deposit or everything.
        LeaseOrderDetailsActivity details = show(LeaseOrderDetailsActivity.class, new Intent().putExtra("orderId", 11L));
        // For order 11, btn_confirm reads 支付押金 and btn_cancel reads 支付所有, so both pay paths can be
        // tried.
        waitFor("the pay buttons", () -> "支付押金".equals(text(details, R.id.btn_confirm)));
        click(details.findViewById(R.id.btn_confirm));
        // With no WeChat app installed the toast appears, and wechatAnswers(-2) then delivers an
        // answer with errCode -2 through the pay entry screen.
        pay(R.id.rb_wechat_pay);
        waitForToast("您尚未安装微信,请先下载微信或选择其他支付方式");
        wechatAnswers(-2);
        // Index 2 is the 待支付 tab, where the unpaid order belongs.
        assertEquals(2, started(details, LeaseOrderListActivity.class).getIntExtra("index", -1));

        // A fresh details screen for the same order tries the full-pay path; its Alipay payment
        // fails and also lands on index 2.
        LeaseOrderDetailsActivity again = show(LeaseOrderDetailsActivity.class, new Intent().putExtra("orderId", 11L));
        waitFor("the pay buttons", () -> "支付所有".equals(text(again, R.id.btn_cancel)));
        click(again.findViewById(R.id.btn_cancel));
        pay(R.id.rb_alipay);
        waitForToast("支付失败");
        assertEquals(2, started(again, LeaseOrderListActivity.class).getIntExtra("index", -1));
    }

    @Test
    public void aScannedOrderCodeOpensTheScreenForItsStatus() throws Exception {
        // A code that is not a number, an order that does not exist (999), and order 30 are each
        // refused with a dialog instead of a started screen.
        assertEquals("识别到非电池二维码", refusal("not-a-number"));
        assertEquals("订单不存在", refusal("999"));
        assertEquals("未知订单", refusal("30"));
        // Codes 24, 32 and 47 each open a different screen; code 47 carries a ScanResult whose
        // afterSell has id 7.
        assertEquals(24L, scan("24", ScanToLeaseActivity.class).getLongExtra("orderId", -1));
        assertEquals(Long.valueOf(32), ((ScanResult) scan("32", ScanToCancelLeaseActivity.class).getSerializableExtra("scanResult")).id);
        assertEquals(Long.valueOf(7), ((ScanResult) scan("47", ScanToChangeElectricActivity.class).getSerializableExtra("scanResult")).afterSell.id);
    }

    @Test
    public void aScannedLeaseIsConfirmedForPayOrCancelledOnTheServer() throws Exception {
        // Scanning order 20 and confirming it switches both buttons to pay on the user's behalf;
        // the Alipay payment then fails and lands on index 2.
        ScanToLeaseActivity lease = show(ScanToLeaseActivity.class, scan("20", ScanToLeaseActivity.class));
        waitFor("the amounts", () -> "¥440.00".equals(text(lease, R.id.tv_ying_fu_kuan)));
        click(lease.findViewById(R.id.btn_confirm));
        waitFor("pay mode", () -> "代用户支付押金".equals(text(lease, R.id.btn_confirm)));
        assertEquals("代用户支付所有费用", text(lease, R.id.btn_cancel));
        click(lease.findViewById(R.id.btn_confirm));
        pay(R.id.rb_alipay);
        waitForToast("支付失败");
        assertEquals(2, started(lease, LeaseOrderListActivity.class).getIntExtra("index", -1));

        // Order 23 is cancelled directly from its scan screen, and must show first on the
        // cancelled tab.
        ScanToLeaseActivity other = show(ScanToLeaseActivity.class, scan("23", ScanToLeaseActivity.class));
        waitFor("the order", () -> "¥420.00".equals(text(other, R.id.tv_ying_fu_kuan)));
        click(other.findViewById(R.id.btn_cancel));
        confirmDialog();
        assertCancelled(started(other, LeaseOrderListActivity.class), "ZL202503230023");
    }

    @Test
    public void returnTabsListReturnsByStatusOnEveryPage() throws Exception {
        // 22 returns: 20, then 2 (a second page of leases would make 24).
        assertTabs(CancelLeaseOrderListActivity.class, 22, "退租待确认", "退租已完成", "退租已取消", "退租被驳回");
    }

    @Test
    public void aReturnIsRejectedOrPassedOnceEachOfItsBatteriesIsScanned() throws Exception {
        // Rejecting return 46 opens the return list on index 4, the 退租被驳回 tab.
        CancelLeaseOrderDetailsActivity rejected = show(CancelLeaseOrderDetailsActivity.class, new Intent().putExtra("orderId", 46L));
        waitFor("the order", () -> "待确认".equals(text(rejected, R.id.tv_order_status)));
        click(rejected.findViewById(R.id.btn_turn_down));
        confirmDialog();
        assertEquals(4, started(rejected, CancelLeaseOrderListActivity.class).getIntExtra("index", -1));

        CancelLeaseOrderDetailsActivity details = show(CancelLeaseOrderDetailsActivity.class, new Intent().putExtra("orderId", 45L));
        waitFor("the order", () -> "待确认".equals(text(details, R.id.tv_order_status)));
        // Each toast pairs with a code at the same index: one battery not in order 45 first, then
        // its two batteries.
        String[] toasts = {"当前电池不属于当前订单", "当前电池识别成功", "当前电池识别成功"};
        String[] codes = {"B482000001001", "B482000001067", "B482000001068"};
        for (int i = 0; i < codes.length; i++) {
            // Toasts are cleared before each scan, so the toast this scan shows is the one
            // matched, not an earlier one with the same text.
            ShadowToast.reset();
            click(details.findViewById(R.id.btn_scan_or_pass_detection));
            frame(show(ScanActivity.class, started(details, ScanActivity.class)), codes[i]);
            waitForToast(toasts[i]);
        }
        // Once both batteries are scanned, the button turns into 通过检测; pressing it opens the list
        // on index 2, 退租已完成.
        assertEquals("通过检测", text(details, R.id.btn_scan_or_pass_detection));
        click(details.findViewById(R.id.btn_scan_or_pass_detection));
        assertEquals(2, started(details, CancelLeaseOrderListActivity.class).getIntExtra("index", -1));
    }

    @Test
    public void afterSaleTabsListByStatusAndAFailedReloadShowsWhy() throws Exception {
        ChangeElectricOrderListActivity list = show(ChangeElectricOrderListActivity.class, null);
        ViewPager pager = list.findViewById(R.id.view_pager);
        // Tab 5 of the change list lists a single order, which is rejected.
        assertEquals(Collections.singletonList("已驳回"), texts(tab(pager, 5), R.id.tv_order_status));
        click(tab(pager, 0).getChildAt(0).findViewById(R.id.ll_body));
        ChangeElectricOrderDetailsActivity details = show(ChangeElectricOrderDetailsActivity.class, started(list, ChangeElectricOrderDetailsActivity.class));
        // Order details load asynchronously, so the test waits until the battery list shows the
        // one code of the first order.
        waitFor("the batteries", () -> Collections.singletonList("B482000001072").equals(texts(details.findViewById(R.id.recycler_view), R.id.tv_type)));
        assertEquals("申请中", text(details, R.id.tv_order_status));

        server.stop();
        // The page view is taken before the turn, because turning to a tab reloads it, and this
        // reload is meant to fail.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(5).getView();
        pager.setCurrentItem(5, false);
        waitFor("the failure", () -> page.findViewById(R.id.loading_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.refresh_layout).getVisibility());
        // The failure text is the two strings request_failure and click_to_retry joined together.
        assertEquals(app.getString(R.string.request_failure) + app.getString(R.string.click_to_retry), text(page, R.id.loading_tv_result));
    }

    @Test
    public void aBatteryChangeIsRejectedOrPassedOnceItsBatteriesAreScanned() throws Exception {
        ScanToChangeElectricActivity rejected = show(ScanToChangeElectricActivity.class, scan("47", ScanToChangeElectricActivity.class));
        click(rejected.findViewById(R.id.btn_turn_down));
        confirmDialog();
        // Rejecting battery change 47 opens the change list on index 6.
        assertEquals(6, started(rejected, ChangeElectricOrderListActivity.class).getIntExtra("index", -1));

        ScanToChangeElectricActivity change = show(ScanToChangeElectricActivity.class, scan("48", ScanToChangeElectricActivity.class));
        click(change.findViewById(R.id.btn_scan_or_pass_detection));
        ScanActivity scanner = show(ScanActivity.class, started(change, ScanActivity.class));
        // A battery not in order 48 shows a dialog that must be confirmed before the next scan.
        frame(scanner, "B482000001001");
        assertEquals("当前电池不属于当前订单", dialogMessage());
        confirmDialog();
        frame(scanner, "B482000001072");
        // After the one matching battery, a dialog says all batteries are recognised; confirming
        // it finishes the scanner.
        assertEquals("已识别完毕所有电池,请继续下一步操作", dialogMessage());
        confirmDialog();
        assertTrue(scanner.isFinishing());
        assertEquals("通过检测", text(change, R.id.btn_scan_or_pass_detection));
        click(change.findViewById(R.id.btn_scan_or_pass_detection));
        assertEquals(2, started(change, ChangeElectricOrderListActivity.class).getIntExtra("index", -1));
    }

    @Test
    public void typedBatteryCodesPassAReturnAndShortCodesAreIgnored() throws Exception {
        ScanToCancelLeaseActivity back = show(ScanToCancelLeaseActivity.class, scan("45", ScanToCancelLeaseActivity.class));
        click(back.findViewById(R.id.btn_scan_or_pass_detection));
        ScanActivity scanner = show(ScanActivity.class, started(back, ScanActivity.class));
        click(scanner.findViewById(R.id.rl_input_code));
        InputCodeActivity input = show(InputCodeActivity.class, started(scanner, InputCodeActivity.class));
        EditText code = input.findViewById(R.id.input_et);
        // Snapshot of the toast count, so the short code below can be shown to add no toast.
        int toasts = ShadowToast.shownToastCount();
        // Twelve characters, one fewer than the 13-character codes that follow, so the next button
        // ignores it.
        code.setText("B48200000106");
        click(input.findViewById(R.id.next_btn));
        assertEquals(toasts, ShadowToast.shownToastCount());
        code.setText("B482000001067");
        click(input.findViewById(R.id.next_btn));
        waitForToast("当前电池识别成功");
        code.setText("B482000001068");
        click(input.findViewById(R.id.next_btn));
        assertEquals("已识别完毕所有电池,请继续下一步操作", dialogMessage());
        confirmDialog();
        // Confirming the last dialog closes both the input screen and the scanner behind it.
        assertTrue(input.isFinishing() && scanner.isFinishing());
        assertEquals("通过检测", text(back, R.id.btn_scan_or_pass_detection));
        click(back.findViewById(R.id.btn_scan_or_pass_detection));
        assertEquals(2, started(back, CancelLeaseOrderListActivity.class).getIntExtra("index", -1));
    }

    private <T extends Activity> T show(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume; the controller is kept so
        // closeScreens can destroy it.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Each status tab lists only its orders; the first tab pages past 20 to all the rows. */
    private void assertTabs(Class<? extends Activity> list, int rows, String... labels) throws InterruptedException {
        // Tab i lists labels[i - 1], and tab 0 lists every status. The tabs are checked from the
        // last one down to 1, then tab 0 is paged.
        ViewPager pager = show(list, null).findViewById(R.id.view_pager);
        for (int index = labels.length; index > 0; index--) {
            // The set of visible statuses must be exactly the one label, so a single row of
            // another status fails the check.
            assertEquals(Collections.singleton(labels[index - 1]), new HashSet<>(texts(tab(pager, index), R.id.tv_order_status)));
        }
        RecyclerView all = tab(pager, 0);
        pullUp(all);
        // pullUp() requests the second page; the wait passes only when the adapter holds every
        // row.
        waitFor("the second page", () -> all.getAdapter().getItemCount() == rows);
    }

    /** The list the screen opened after a cancel: on the 已取消 tab, the order first. */
    private void assertCancelled(Intent next, String orderNo) throws InterruptedException {
        ViewPager pager = show(LeaseOrderListActivity.class, next).findViewById(R.id.view_pager);
        // Tab 4 is the cancelled tab; the list screen must open on it because of the intent's
        // index.
        assertEquals(4, pager.getCurrentItem());
        assertEquals(orderNo, texts(tab(pager, 4), R.id.tv_order_no).get(0));
    }

    /** A list tab, once it shows its first page (a tab loads it each time it is chosen). */
    private static RecyclerView tab(ViewPager pager, int index) throws InterruptedException {
        RecyclerView rows = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.recycler_view);
        // The old adapter is recorded only if this tab is not current; a null before lets any
        // adapter pass when the tab is already shown.
        Object before = pager.getCurrentItem() == index ? null : rows.getAdapter();
        pager.setCurrentItem(index, false);
        // Tab loads replace the adapter, so waiting for a different one with laid-out children
        // means the fresh first page is shown; an empty tab never passes.
        waitFor("tab " + index, () -> rows.getAdapter() != before && rows.getChildCount() > 0);
        return rows;
    }

    private static List<String> texts(RecyclerView rows, int id) {
        List<String> out = new ArrayList<>();
        // Only laid-out children are read, not the whole adapter, and rows without the id are
        // skipped, such as the second row of a lease.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView view = rows.getChildAt(i).findViewById(id);
            if (view != null) {
                out.add(view.getText().toString());
            }
        }
        return out;
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Scrolls to the last row and drags the list up past its footer. */
    private static void pullUp(RecyclerView rows) {
        // The list scrolls to its last row first, so the drag that follows is read as a pull past
        // the end.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = (View) rows.getParent();
        int x = layout.getWidth() / 2;
        // The drag starts 10 px above the bottom of the list's parent, moves up 60 px and then up
        // to 400 px, and releases there.
        int y = layout.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        // Every event carries the same down time t, so the layout treats the four events as one
        // gesture.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - 60}, {MotionEvent.ACTION_MOVE, y - 400}, {MotionEvent.ACTION_UP, y - 400}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], x, e[1], 0));
        }
    }

    /** Picks a way in the open pay window and confirms. */
    private void pay(int way) {
        // The pay choices live in the latest popup window, not in the activity's own views.
        View window = shadowOf(app).getLatestPopupWindow().getContentView();
        ((RadioButton) window.findViewById(way)).setChecked(true);
        click(window.findViewById(R.id.btn_confirm));
    }

    /** What the WeChat app hands back after a payment, checksummed as the SDK checks it. */
    private void wechatAnswers(int errCode) {
        PayResp answer = new PayResp();
        answer.errCode = errCode;
        Bundle extras = new Bundle();
        // toBundle() writes the answer's fields, errCode among them, into extras, which the entry
        // screen then reads.
        answer.toBundle(extras);
        String content = "weixin://sendresp";
        // The content, SDK version 1 and package placed in the extras are the same values handed
        // to the checksum call.
        show(WXPayEntryActivity.class, new Intent().putExtras(extras)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.SDK_VERSION, 1)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm")));
    }

    /** The screen ScanActivity, opened with no fromWhere, starts for a scanned order code. */
    private Intent scan(String code, Class<? extends Activity> next) throws Exception {
        // The intent is null, so the scanner has no fromWhere and handles the code as an order
        // code.
        ScanActivity scanner = show(ScanActivity.class, null);
        frame(scanner, code);
        return started(scanner, next);
    }

    /** The message ScanActivity shows for an order code it can't open. */
    private String refusal(String code) throws Exception {
        // A refused code shows a dialog instead of starting a screen, so its message is read here.
        frame(show(ScanActivity.class, null), code);
        return dialogMessage();
    }

    /** The camera sees a QR code. */
    private static void frame(ScanActivity scanner, String text) throws Exception {
        ((ZXingView) scanner.findViewById(R.id.zxing_view)).onPreviewFrame(qrImage(text));
        // Idling the main looper runs the work the frame posted, so a decoded code is acted on
        // before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogMessage() throws InterruptedException {
        // A one-element array lets the lambda store the message view it found for reading after
        // the wait.
        TextView[] message = new TextView[1];
        // The wait needs an AlertDialog that is showing and has a message view; another dialog
        // type, or one already dismissed, keeps it waiting.
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && (message[0] = ShadowDialog.getLatestDialog().findViewById(android.R.id.message)) != null);
        return message[0].getText().toString();
    }

    private static void confirmDialog() throws InterruptedException {
        // dialogMessage() waits for the dialog first, so the positive button exists when it is
        // clicked.
        dialogMessage();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
