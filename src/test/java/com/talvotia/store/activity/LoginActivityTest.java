/*
 * Exercises the login screen from input checks through the server's reply to where each kind of
 * login leads. It also covers the two agreement links, in both the screen text and the first-run
 * dialog, and the update check from offer to a refused install. Each test builds a fresh
 * LoginActivity and fills the fields through the logIn helper, whose tap lets the looper run once.
 * Server replies are awaited with waitFor or waitForToast.
 */
package com.talvotia.store.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvotia.store.R;
import com.talvotia.store.StoreTestCase;
import com.talvotia.store.moderv2.MainV2Activity;
import com.talvotia.store.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, the agreement pages, the update check. */
public class LoginActivityTest extends StoreTestCase {

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * This overload fills the agreement box, phone and password as given and then taps login. It
     * does not wait for the server, so callers wait for the toast or the next screen themselves.
     */
    private void logIn(LoginActivity login, boolean agreed, String phone, String password) {
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(agreed);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        click(login.findViewById(R.id.btn_login));
    }

    @Test
    public void refusesUntickedAgreementAndBadFields() throws Exception {
        LoginActivity login = open();
        // The unticked agreement is refused before the phone or password is looked at.
        logIn(login, false, PHONE, PASSWORD);
        assertEquals("请先阅读并同意示例科技终端服务合作协议", ShadowToast.getTextOfLatestToast());
        logIn(login, true, "", PASSWORD);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // A number of the right length that starts with 12 fails the format check, while the
        // seeded number starting with 13 passes it.
        logIn(login, true, "12800138000", PASSWORD);
        assertEquals("手机号码格式有误", ShadowToast.getTextOfLatestToast());
        // A password of only a space counts as empty.
        logIn(login, true, PHONE, " ");
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        assertFalse(app.hadLogin());
    }

    @Test
    public void firstLoginGoesThroughIntroToMain() throws Exception {
        LoginActivity login = open();
        // No login state has been set, so a new application counts as a first login and goes to
        // the intro screen.
        logIn(login, true, PHONE, PASSWORD);

        Intent intro = started(login, AuthAc.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.hadLogin());
        assertEquals(PHONE, app.getUserPhone());
        assertNotEquals("", SpUtils.getStringValue(app, "sp_user_info", "key_token", ""));

        AuthAc auth = Robolectric.buildActivity(AuthAc.class, intro).setup().get();
        click(auth.findViewById(R.id.textView12));
        started(auth, MainV2Activity.class);
        // The default passed here is true, so the assertion holds only if the intro stored false
        // under the first-login key.
        assertFalse(SpUtils.getBooleanValue(app, "isFirstName", "isFirst", true));
    }

    @Test
    public void laterLoginOpensMainAndAStoredLoginSkipsLogin() throws Exception {
        // Marks a previous login, but not a stored one, so a successful login skips the intro and
        // opens main.
        setLoginState(false, false);
        LoginActivity login = open();
        logIn(login, true, PHONE, PASSWORD);
        started(login, MainV2Activity.class);

        LoginActivity again = open();
        // The login just saved is enough for a new login screen to go straight to main and finish
        // itself.
        started(again, MainV2Activity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = open();
        logIn(login, true, PHONE, "654321");
        waitForToast("账号或密码错误");
        assertFalse(app.hadLogin());
    }

    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        LoginActivity login = open();
        // The first-run dialog is the first one the screen shows.
        TextView dialogText = ShadowDialog.getShownDialogs().get(0).findViewById(R.id.tvBattryNum);
        TextView loginText = login.findViewById(R.id.tv_service_agreement);
        for (TextView text : new TextView[]{loginText, dialogText}) {
            ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
            // Each text holds exactly two links: the first opens the user agreement and the second
            // the privacy policy.
            assertEquals(2, links.length);
            links[0].onClick(text);
            assertPage(login, "用户协议", "http://agreement.example:8081/Merchantagreement.html");
            links[1].onClick(text);
            assertPage(login, "隐私政策", "http://privacy.example/networkSide.html");
        }
    }

    private void assertPage(LoginActivity login, String title, String url) throws Exception {
        Intent intent = started(login, H5Activity.class);
        H5Activity page = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_bar_title)).getText().toString());
        // H5Activity places its WebView as the first child of the fl frame rather than in the
        // layout.
        WebView web = (WebView) ((FrameLayout) page.findViewById(R.id.fl)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        // The download target directory is created before the screen asks for updates.
        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
        open();
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本: 1.1.0", ((TextView) update.findViewById(R.id.tv_version_code)).getText().toString());

        // The tap starts the download on the next task; it then outlasts the ten-minute wake lock.
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper runs one task at a time and stops as soon as a ProgressDialog is the latest
        // dialog, or when nothing is queued, so the dialog is captured before later tasks run.
        while (!(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && !shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Moving the clock past eleven minutes takes the download beyond the ten-minute wake lock.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(11));
        // The stand-in's file is not signed like the app, so the app refuses to install it.
        waitForToast("下载失败: APK signature mismatch");
        // The progress reached 100 before the install was refused, and the failure then closed the
        // dialog.
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
    }
}
