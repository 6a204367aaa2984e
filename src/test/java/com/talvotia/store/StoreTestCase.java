package com.talvotia.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.talvotia.store.activity.LoginActivity;
import com.talvotia.store.config.MyApplication;
import com.talvotia.store.moderv2.MainV2Activity;
import com.talvotia.store.util.SpUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import standin.server.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server stand-in, started fresh from its seed for each
 * test on the port of R.string.base_url.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StoreTestCase {
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";

    protected MyApplication app;
    protected StandInServer server;

    /**
     * Robolectric gives each test a new application, but the LocalBroadcastManager and EventBus
     * defaults outlive it: the screens of earlier tests would still hear broadcasts and events.
     */
    @Before
    public void startServer() throws Exception {
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        Field events = EventBus.class.getDeclaredField("defaultInstance");
        events.setAccessible(true);
        events.set(null, null);
        server = StandInServer.start(8787);
        app = MyApplication.getInstance();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until cond holds: the server's replies come back through it. */
    protected static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    protected static void waitForToast(String text) throws InterruptedException {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a view, then lets ButterKnife's one-click-per-frame guard reset. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the activity started, or fails when it started none of that class. */
    protected static Intent started(Activity activity, Class<? extends Activity> cls) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(cls.getSimpleName() + " to start", () -> {
            Intent i = shadowOf(activity).peekNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return true;
            }
            if (i != null) {
                shadowOf(activity).getNextStartedActivity();
            }
            return false;
        });
        return next[0];
    }

    /** Logs the seeded store in through the login screen, past the intro page. */
    protected void logIn() throws InterruptedException {
        setLoginState(false, false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(PASSWORD);
        click(login.findViewById(R.id.btn_login));
        started(login, MainV2Activity.class);
    }

    protected void setLoginState(boolean hadLogin, boolean firstLogin) {
        SpUtils.putBooleanValue(app, "sp_user_info", "key_had_login", hadLogin);
        SpUtils.putBooleanValue(app, "isFirstName", "isFirst", firstLogin);
    }

    /** A picture loaded from the server in place of the placeholder shown until then (and if loading fails). */
    protected static boolean loaded(ImageView image) {
        Drawable shown = image.getDrawable();
        Drawable placeholder = ContextCompat.getDrawable(image.getContext(), R.drawable.default_img);
        return shown instanceof BitmapDrawable && !((BitmapDrawable) shown).getBitmap().sameAs(((BitmapDrawable) placeholder).getBitmap());
    }

    /** A camera frame, or a picture, showing text as a QR code. */
    protected static Bitmap qrImage(String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap image = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                image.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return image;
    }
}
