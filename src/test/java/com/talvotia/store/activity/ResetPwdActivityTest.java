/*
 * Tests the forgotten-password flow from the login screen against the local test server, reading
 * back the captcha and SMS code that server last issued. One test resets the password, then shows
 * the old password rejected and the new one accepted. Another walks the reset form's checks one
 * empty or wrong field at a time. The third swaps in a server that answers every request with 503
 * and expects its error shown as a single toast.
 */
package com.talvotia.store.activity;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.talvotia.store.R;
import com.talvotia.store.StoreTestCase;
import com.talvotia.store.moderv2.MainV2Activity;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Reset a forgotten password with the image captcha and the SMS code. */
public class ResetPwdActivityTest extends StoreTestCase {
    /**
     * Eight characters mixing letters and digits; the six-character abc123 used below fails the
     * format check while this passes.
     */
    private static final String NEW_PASSWORD = "abc12345";

    @Test
    public void theCodesResetThePasswordAndOnlyTheNewOneLogsIn() throws Exception {
        ResetPwdActivity reset = open();
        type(reset, R.id.et_phone, PHONE);
        // A captcha sure to differ from the served one: 1111 when the server's is 0000, otherwise
        // 0000.
        type(reset, R.id.etImgeCode, server.lastCaptcha().equals("0000") ? "1111" : "0000");
        click(reset.findViewById(R.id.tv_get_verify_code));
        waitForToast("图形验证码错误");

        // The served captcha must be right before an SMS code is sent; the server's last SMS code
        // is then typed as if read from the phone.
        type(reset, R.id.etImgeCode, server.lastCaptcha());
        click(reset.findViewById(R.id.tv_get_verify_code));
        waitForToast("验证码获取成功");
        type(reset, R.id.et_verify_code, server.lastSmsCode());
        type(reset, R.id.et_new_pwd, NEW_PASSWORD);
        type(reset, R.id.et_confirm_new_pwd, NEW_PASSWORD);
        click(reset.findViewById(R.id.btn_rest_pwd));
        waitForToast("密码重置成功,请登录");
        // A successful reset finishes the screen.
        assertTrue(reset.isFinishing());

        // PASSWORD, the old one, must now fail, and only NEW_PASSWORD reaches the main screen.
        LoginActivity login = logIn(PASSWORD);
        waitForToast("账号或密码错误");
        login = logIn(NEW_PASSWORD);
        started(login, MainV2Activity.class);
    }

    @Test
    public void refusesAMissingCodeAndAnEmptyShortOrUnmatchedPassword() throws Exception {
        ResetPwdActivity reset = open();
        // The checks run in a fixed order, so each field filled moves the error to the next:
        // captcha, SMS code, new password, its format, then the match.
        click(reset.findViewById(R.id.tv_get_verify_code));
        assertEquals("图形验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_phone, PHONE);
        click(reset.findViewById(R.id.btn_rest_pwd));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_verify_code, "123456");
        click(reset.findViewById(R.id.btn_rest_pwd));
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        // abc123 fails the format rule that abc12345 passes.
        type(reset, R.id.et_new_pwd, "abc123");
        click(reset.findViewById(R.id.btn_rest_pwd));
        assertEquals("您输入的新密码格式有误", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_new_pwd, NEW_PASSWORD);
        // The confirmation differs only by a trailing 6, which trips the match check.
        type(reset, R.id.et_confirm_new_pwd, "abc123456");
        click(reset.findViewById(R.id.btn_rest_pwd));
        assertEquals("您两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts closes the screen.
        assertFalse(reset.isFinishing());
    }

    @Test
    public void aFailedRequestIsShownOnce() throws Exception {
        // The usual server is stopped so the replacement can bind port 8787.
        server.stop();
        HttpServer failing = HttpServer.create(new InetSocketAddress(8787), 0);
        failing.createContext("/", exchange -> {
            byte[] body = "{\"error\":{\"msg\":\"服务繁忙\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(503, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        failing.start();
        try {
            // Opening the reset screen requests a captcha, and the error from that request is
            // expected as exactly one toast.
            Robolectric.buildActivity(ResetPwdActivity.class).setup();
            waitForToast("服务繁忙");
            assertEquals(1, ShadowToast.shownToastCount());
        } finally {
            // Stopped in finally so a failed assertion still frees the port for later tests.
            failing.stop(0);
        }
    }

    /** Login → 重置密码, once the captcha shows. */
    private ResetPwdActivity open() throws Exception {
        // The app is put in the logged-out state first, so the login screen is shown with its
        // reset link.
        setLoginState(false, false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_rest_pwd));
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, started(login, ResetPwdActivity.class)).setup().get();
        ImageView captcha = reset.findViewById(R.id.ivCode);
        // Returned only once the captcha image has loaded, so server.lastCaptcha() names the
        // captcha on screen.
        waitFor("the captcha", () -> loaded(captcha));
        return reset;
    }

    private LoginActivity logIn(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_pwd, password);
        // Only presses login; callers check the toast or the main screen that was started.
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
