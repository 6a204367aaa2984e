/*
 * Walks the wallet pages against the seeded store: balance figures, refresh, withdraw rules,
 * details and record paging, Alipay accounts, the bank card, the pay password and withdrawals to
 * both kinds of account. Most tests log in, build a screen with Robolectric, and reach each next
 * screen by tapping and then building the activity from the intent it started. Server state is
 * prepared either through the UI or through direct ApiService calls, which are asserted to return
 * code 200. Withdrawals are allowed only on the first of the month, so tests that withdraw restart
 * the server with that date first.
 */
package com.talvotia.store.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.store.R;
import com.talvotia.store.StoreTestCase;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.moderv2.MainV2Activity;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.ApiService;
import com.talvotia.store.util.Md5Utils;
import com.talvotia.store.view.LoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet, its details, withdraw accounts, bank card, pay password, withdrawals and records. */
public class MyWalletActivityTest extends StoreTestCase {
    /**
     * The plain pay password. The server receives it only as the salted hash that hash builds.
     */
    private static final String PAY_PASSWORD = "135790";

    @Test
    public void walletShowsTheStoreRefreshesAndOffersBothAccounts() throws Exception {
        // Restarting the server resets its data to the seed, so the date is set before logging in.
        startOn("2025-06-01");
        logIn();
        setPayPassword();
        MainV2Activity main = Robolectric.buildActivity(MainV2Activity.class).setup().get();
        click(main.findViewById(R.id.btn_tab2));
        MyWalletActivity wallet = open(main, R.id.ll_available_balance, MyWalletActivity.class);
        // Waiting for the account count of 1 makes sure the server's figures have replaced the
        // screen's initial text.
        waitFor("the figures", () -> text(wallet, R.id.tv_shou_kuan_zhang_hu).equals("1"));
        assertEquals("¥1268.50", text(wallet, R.id.tv_available_balance));
        assertEquals("¥48.50", text(wallet, R.id.tv_commission_of_today));
        assertEquals("¥48.50", text(wallet, R.id.tv_commission_of_this_month));
        assertEquals("¥3200.00", text(wallet, R.id.tv_imprest));

        // An account added behind the screen's back shows only after the pull-to-refresh below.
        api(ApiClient.getApiService().addAliPayAccount("lisi@example.com"));
        pull(wallet.findViewById(R.id.refresh_layout), 600);
        assertEquals("2", text(wallet, R.id.tv_shou_kuan_zhang_hu));

        click(wallet.findViewById(R.id.btn_withdraw));
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("支付宝", choose.getListView().getAdapter().getItem(0));
        // With a pay password set and a withdrawal day, the withdraw button offers a choice of
        // account type: index 0 is Alipay and index 1 is the bank card.
        assertEquals("银行卡", choose.getListView().getAdapter().getItem(1));
    }

    @Test
    public void withdrawIsRefusedOffTheFirstWithoutAPayPasswordAndUnder100() throws Exception {
        startOn("2025-06-02");
        logIn();
        click(openWallet().findViewById(R.id.btn_withdraw));
        // On a day other than the first, the date check refuses the withdrawal before any other
        // check.
        assertEquals("提现时间为每月1号", ShadowToast.getTextOfLatestToast());

        startOn("2025-06-01");
        // The second restart discards the first login's server state, so the store logs in again.
        logIn();
        click(openWallet().findViewById(R.id.btn_withdraw));
        assertEquals("请先设置支付密码", ShadowToast.getTextOfLatestToast());

        setPayPassword();
        // Withdrawing 1200 directly leaves 1268.50 − 1200 = 68.50, which is below the 100 minimum.
        api(ApiClient.getApiService().storeWithdraw("1200", 1, hash(PAY_PASSWORD)));
        MyWalletActivity wallet = openWallet();
        assertEquals("¥68.50", text(wallet, R.id.tv_available_balance));
        click(wallet.findViewById(R.id.btn_withdraw));
        assertEquals("可用余额不足100元, 无法提现", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsShowKindsAndSignsAndKeepTheirRowsPastTheLastPage() throws Exception {
        logIn();
        MyWalletActivity wallet = openWallet();
        WalletDetailsActivity details = open(wallet, R.id.tv_toolbar_right, WalletDetailsActivity.class);
        RecyclerView list = rows(details, 20);
        View newest = row(list, 0);
        // The newest detail row is an income entry, and rows 4 and 5 cover the frozen marker and
        // an expense.
        assertEquals("业务佣金 ¥12.50 余额 收入 2025-06-01 11:33:00", rowText(newest, R.id.tv_detail_type, R.id.tv_money, R.id.tv_money_type, R.id.tv_income_and_expenditure_type, R.id.tv_time));
        assertEquals("备货款 降额", rowText(row(list, 5), R.id.tv_money_type, R.id.tv_income_and_expenditure_type));
        assertEquals(View.VISIBLE, row(list, 4).findViewById(R.id.tvFreeze).getVisibility());

        pullPastTheEnd(details, list);
    }

    @Test
    public void accountsAreAddedChosenAndDeleted() throws Exception {
        logIn();
        MyWalletActivity wallet = openWallet();
        WithdrawAccountListActivity accounts = open(wallet, R.id.ll_shou_kuan_zhang_hu, WithdrawAccountListActivity.class);
        RecyclerView list = rows(accounts, 1);

        // The add button here has the same id as the add screen's save button, so open taps one
        // and the test taps the other.
        AddWithdrawAccountActivity add = open(accounts, R.id.btn, AddWithdrawAccountActivity.class);
        click(add.findViewById(R.id.btn));
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_account)).setText("lisi@example.com");
        click(add.findViewById(R.id.btn));
        waitForToast("添加成功");
        // The accounts list was built before the add screen, and it has to pick up the new
        // account, which then heads the list.
        waitFor("the new account", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("lisi@example.com", rowText(row(list, 0), R.id.tv_account));

        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class,
                new Intent(app, WithdrawActivity.class).putExtra("availableBalance", "1268.50")).setup().get();
        // The withdrawal screen first shows the seeded default account.
        waitFor("the default account", () -> text(withdraw, R.id.tv_account).equals("zhangming@example.com"));
        click(withdraw.findViewById(R.id.ll_account));
        Intent choose = started(withdraw, WithdrawAccountListActivity.class);
        WithdrawAccountListActivity chooser = Robolectric.buildActivity(WithdrawAccountListActivity.class, choose).setup().get();
        RecyclerView choices = rows(chooser, 2);
        click(row(choices, 0));
        // The chooser's result intent is passed back by hand, as Android would deliver it to
        // onActivityResult.
        shadowOf(withdraw).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("lisi@example.com", text(withdraw, R.id.tv_account));

        // Deleting the first row asks for confirmation, and the positive button sends the delete.
        click(row(list, 0).findViewById(R.id.rl_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("账户删除成功");
        waitFor("one account left", () -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void bankCardIsSetChosenAndChanged() throws Exception {
        logIn();
        WithdrawByBankCardActivity withdraw = Robolectric.buildActivity(WithdrawByBankCardActivity.class,
                new Intent(app, WithdrawByBankCardActivity.class).putExtra("availableBalance", "1268.50")).setup().get();
        // Without a card on the server, the account line shows the add-an-account prompt.
        waitFor("no card", () -> text(withdraw, R.id.tv_account).equals("请添加账户"));
        click(withdraw.findViewById(R.id.ll_account));
        Intent choose = started(withdraw, BankCardInfoActivity.class);
        BankCardInfoActivity card = Robolectric.buildActivity(BankCardInfoActivity.class, choose).setup().get();
        waitForToast("您尚未设置银行卡信息");
        String[] refusals = {"请输入开户行名称", "请输入银行卡号", "请输入持卡人姓名"};
        int[] fields = {R.id.et_bank_name, R.id.et_bank_card_num, R.id.et_card_owner_name};
        String[] values = {"招商银行", "6225880212345678", "张明"};
        // Each tap is refused for the first empty field, which is then filled. For example, when i
        // is 0 the bank name is missing and gets filled, so the next tap complains about the card
        // number.
        for (int i = 0; i < fields.length; i++) {
            click(card.findViewById(R.id.btn));
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            ((EditText) card.findViewById(fields[i])).setText(values[i]);
        }
        click(card.findViewById(R.id.btn));
        waitForToast("银行卡设置成功");
        shadowOf(withdraw).receiveResult(choose, Activity.RESULT_OK, shadowOf(card).getResultIntent());
        assertEquals("招商银行 6225880212345678", text(withdraw, R.id.tv_account_type) + " " + text(withdraw, R.id.tv_account));

        BankCardInfoActivity change = Robolectric.buildActivity(BankCardInfoActivity.class).setup().get();
        EditText number = change.findViewById(R.id.et_bank_card_num);
        // The change screen loads the saved card into its fields before the number is edited.
        waitFor("the card", () -> number.getText().toString().equals("6225880212345678"));
        number.setText("6225880287654321");
        click(change.findViewById(R.id.btn));
        // A saved change closes the card screen.
        waitFor("the change to be saved", change::isFinishing);
    }

    @Test
    public void aRefusedBankCardSaveClosesItsLoadingDialog() throws Exception {
        logIn();
        BankCardInfoActivity card = Robolectric.buildActivity(BankCardInfoActivity.class).setup().get();
        waitForToast("您尚未设置银行卡信息");
        ((EditText) card.findViewById(R.id.et_bank_name)).setText("招商银行");
        ((EditText) card.findViewById(R.id.et_bank_card_num)).setText("6225880212345678");
        ((EditText) card.findViewById(R.id.et_card_owner_name)).setText("张明");
        // Logging out through the API invalidates the session, so the save that follows is refused
        // by the server.
        api(ApiClient.getApiService().logout());
        click(card.findViewById(R.id.btn));
        Dialog loading = ShadowDialog.getLatestDialog();
        // The refusal must still dismiss the loading dialog that the save opened, and the screen
        // stays open.
        waitFor("the loading dialog to close", () -> !loading.isShowing());
        assertFalse(card.isFinishing());
    }

    @Test
    public void payPasswordIsSetWithCaptchaAndSmsCodeAndThenWithdrawalIsOffered() throws Exception {
        startOn("2025-06-01");
        logIn();
        MyWalletActivity wallet = openWallet();
        PayPasswordSetActivity set = open(wallet, R.id.ll_pay_password_set, PayPasswordSetActivity.class);
        // The captcha exists only after the screen has requested its image, and the server records
        // the last one it issued.
        waitFor("the captcha", () -> server.lastCaptcha() != null);
        ((EditText) set.findViewById(R.id.etImgeCode)).setText(server.lastCaptcha());
        click(set.findViewById(R.id.tv_get_code));
        waitForToast("验证码获取成功");
        ((EditText) set.findViewById(R.id.et_pwd)).setText(PAY_PASSWORD);
        ((EditText) set.findViewById(R.id.et_confirm_pwd)).setText("135791");
        ((EditText) set.findViewById(R.id.et_code)).setText(server.lastSmsCode());
        click(set.findViewById(R.id.btn));
        // Mismatched entries are refused locally before the server is asked.
        assertEquals("您两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.et_confirm_pwd)).setText(PAY_PASSWORD);
        click(set.findViewById(R.id.btn));
        waitForToast("操作成功");
        assertTrue(set.isFinishing());

        // The wallet learns about the new pay password only after a refresh, and then offers the
        // account choice instead of refusing.
        pull(wallet.findViewById(R.id.refresh_layout), 600);
        click(wallet.findViewById(R.id.btn_withdraw));
        assertEquals("支付宝", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(0));
    }

    @Test
    public void withdrawToAlipayChecksTheAmountAndThePayPassword() throws Exception {
        startOn("2025-06-01");
        logIn();
        setPayPassword();
        MyWalletActivity wallet = openWallet();
        WithdrawActivity withdraw = chooseWithdrawal(wallet, 0, WithdrawActivity.class);
        waitFor("the default account", () -> text(withdraw, R.id.tv_account).equals("zhangming@example.com"));
        assertEquals("¥200.00 zhangming@example.com 审核中", withdraw200(withdraw));
        pull(wallet.findViewById(R.id.refresh_layout), 600);
        // The 200 withdrawal is taken from the balance straight away: 1268.50 − 200 = 1068.50.
        assertEquals("¥1068.50", text(wallet, R.id.tv_available_balance));
    }

    @Test
    public void withdrawToTheBankCardChecksTheAmountAndThePayPassword() throws Exception {
        startOn("2025-06-01");
        logIn();
        setPayPassword();
        // Saves the card through the API, so the bank-card withdrawal screen finds it already set.
        api(ApiClient.getApiService().editBankInfo("招商银行", "6225880212345678", "张明"));
        MyWalletActivity wallet = openWallet();
        WithdrawByBankCardActivity withdraw = chooseWithdrawal(wallet, 1, WithdrawByBankCardActivity.class);
        waitFor("the card", () -> text(withdraw, R.id.tv_account).equals("6225880212345678"));
        assertEquals("¥200.00 招商银行 6225880212345678 审核中", withdraw200(withdraw));
    }

    @Test
    public void withdrawRecordsPageAndKeepTheirRowsPastTheLastPage() throws Exception {
        logIn();
        MyWalletActivity wallet = openWallet();
        WithdrawRecordListActivity records = open(wallet, R.id.ll_withdraw_records, WithdrawRecordListActivity.class);
        RecyclerView list = rows(records, 20);
        assertEquals("¥343.00 招商银行 6225880212345678 2025-05-01 10:09:00 审核中", rowText(row(list, 0), R.id.tv_money, R.id.tv_account, R.id.tv_time, R.id.tv_status));
        pullPastTheEnd(records, list);
    }

    // ---- helpers ----

    /** Restarts the stand-in with "today" set, as its start option does. */
    private void startOn(String today) {
        // The server listens on the same port, so the running instance is stopped before the new
        // one starts.
        server.stop();
        System.setProperty("standin.today", today);
        try {
            server = StandInServer.start(8787);
        } finally {
            // Clearing the property in finally keeps the date out of later server starts, even
            // when this start throws.
            System.clearProperty("standin.today");
        }
    }

    private MyWalletActivity openWallet() throws InterruptedException {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The balance text starts with ¥ only after the server's figures have arrived.
        waitFor("the balance", () -> text(wallet, R.id.tv_available_balance).startsWith("¥"));
        return wallet;
    }

    /** Taps the view and sets up the screen it starts. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) throws InterruptedException {
        click(from.findViewById(id));
        // The screen is built from the intent that was actually started, so any extras the tap
        // added reach it.
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** Taps 提现 and the account type at index which; the withdrawal screen it opens. */
    private static <T extends Activity> T chooseWithdrawal(MyWalletActivity wallet, int which, Class<T> screen) throws InterruptedException {
        click(wallet.findViewById(R.id.btn_withdraw));
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the list item at position which, with which also used as its id.
        choose.getListView().performItemClick(null, which, which);
        return Robolectric.buildActivity(screen, started(wallet, screen)).setup().get();
    }

    /**
     * The screen's amount bounds, a wrong pay password on the keypad, then the right one for 200;
     * the newest row of the withdraw records it opens.
     */
    private static String withdraw200(Activity withdraw) throws InterruptedException {
        // The amount is checked against both bounds first: 99.99 is just under the 100 minimum,
        // and 1268.51 is one cent over the 1268.50 balance.
        EditText amount = withdraw.findViewById(R.id.et_amount);
        amount.setText("99.99");
        click(withdraw.findViewById(R.id.btn));
        assertEquals("您的提现金额需大于等于100元", ShadowToast.getTextOfLatestToast());
        amount.setText("1268.51");
        click(withdraw.findViewById(R.id.btn));
        assertEquals("您的提现金额需小于等于可用余额", ShadowToast.getTextOfLatestToast());
        amount.setText("200");
        click(withdraw.findViewById(R.id.btn));
        Dialog keypad = ShadowDialog.getLatestDialog();
        // The wrong password produces a server refusal, after which the keypad is closed and the
        // flow starts again from the button.
        type(keypad, "111111");
        waitForToast("支付密码错误");
        click(keypad.findViewById(R.id.tv_pay_close));
        click(withdraw.findViewById(R.id.btn));
        type(ShadowDialog.getLatestDialog(), PAY_PASSWORD);
        waitForToast("提现申请成功");
        // A successful withdrawal opens the records screen, whose first row is then the new
        // request.
        WithdrawRecordListActivity records = Robolectric.buildActivity(WithdrawRecordListActivity.class, started(withdraw, WithdrawRecordListActivity.class)).setup().get();
        RecyclerView list = rows(records, 20);
        return rowText(row(list, 0), R.id.tv_money, R.id.tv_account, R.id.tv_status);
    }

    /** Taps the digits on the pay-password keypad. */
    private static void type(Dialog keypad, String digits) {
        for (char digit : digits.toCharArray()) {
            // Each digit key is found by its text among the keypad's views.
            click(withText(keypad.findViewById(R.id.ll_pay_keyboard), String.valueOf(digit)));
        }
    }

    /**
     * Searches depth-first, in child order, for the first TextView whose text equals the given
     * text. It returns null when none matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Sets the pay password through the captcha and SMS code, as the app sends them. */
    private void setPayPassword() throws Exception {
        ApiService api = ApiClient.getApiService();
        // Fetching the image makes the server issue a captcha. Only the side effect matters, so
        // the body is closed unread.
        api.imageVerifyCode("storeUser/image/image-verify-code/1234").execute().body().close();
        api(api.sendMessageCodeWhenChangePayPassword(server.lastCaptcha(), "1234"));
        // The SMS code was issued by the previous call and is read back from the server.
        api(api.setPayPassword(hash(PAY_PASSWORD), server.lastSmsCode()));
    }

    private static String hash(String payPassword) {
        // Salts the password with the store's phone number followed by a fixed suffix before MD5.
        return Md5Utils.md5WithSalt(payPassword, PHONE + "electric");
    }

    private static void api(Call<? extends CommonResponse> call) throws Exception {
        CommonResponse response = call.execute().body();
        // Puts the server's message in the failure text, so a refused call explains itself.
        assertEquals(response.getMsg(), 200, response.getCode());
    }

    /** Drags the refresh layout by dy pixels as a finger does (down refreshes, up loads more); waits until it is done. */
    private static void pull(View layout, int dy) throws InterruptedException {
        // All events share one down time, and each move comes 10 ms after the one before.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves cover the drag evenly. For example, with dy 600 each step is 60 px
            // further, ending 600 px from the start.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
        // A downward drag waits on the refreshing label and an upward one on the loading label.
        // The wait ends once the label no longer shows the busy text.
        TextView busy = (TextView) withText(layout, dy > 0 ? "正在刷新..." : "正在加载...");
        waitFor("the pull to end", () -> !busy.getText().toString().startsWith("正在"));
    }

    /** Pulls the list up at its end to its second page of 20, then to the empty third: the rows stay shown. */
    private static void pullPastTheEnd(Activity screen, RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 2; i++) {
            // Scrolls to the last row first, so the upward pull happens at the list's end and
            // loads more.
            row(list, list.getAdapter().getItemCount() - 1);
            pull(screen.findViewById(R.id.refresh_layout), -600);
            // The first pull brings the second page of 20, for 40 rows. The second pull finds an
            // empty page, and the 40 rows must remain.
            assertEquals(40, list.getAdapter().getItemCount());
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.refresh_layout).getVisibility());
    }

    /** The screen's list, once it holds count rows. */
    private static RecyclerView rows(Activity screen, int count) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Waits for exactly count rows, so a list that has already grown past count is not
        // accepted.
        waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count);
        return list;
    }

    private static View row(RecyclerView list, int position) throws InterruptedException {
        // Scrolling only asks for layout. The holder exists after the looper has laid the list
        // out, so the code waits for it.
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(View row, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            // Joins the texts of the given views with single spaces, in the order of the ids.
            out.append(out.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
        }
        return out.toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
