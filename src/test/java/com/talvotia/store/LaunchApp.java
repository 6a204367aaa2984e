package com.talvotia.store;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.igexin.sdk.GTIntentService;
import com.talvotia.store.activity.GuideActivity;
import com.talvotia.store.service.MyGeTuiIntentService;
import com.talvotia.store.view.ProtolDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user would, on the host (Robolectric), against the server stand-in that is
 * already running (README), and prints what each screen shows: the launcher's guide, then the
 * login screen its last page opens. With -Dlogin=<phone>:<password> it agrees to the first-run
 * dialog (which starts the push service), logs in and prints the screen that opens; with
 * -Dpush=<message JSON> as well, the push service then hands the app that message and the
 * notification is printed; with -Dlauncher=<label> (电池库存), the launcher entry of that label is
 * started after the login and printed. Services the app starts run as on a device (runStartedServices), so
 * the push client id reaches storeUser/updatePushCID. Not part of the test run; see README.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        int pages = pager.getAdapter().getCount();
        for (int page = 0; page < pages; page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== GuideActivity, page " + (page + 1) + " of " + pages);
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    dump(pager.getChildAt(i), "  ");
                }
            }
        }
        guide.findViewById(R.id.iv_three).performClick();

        Activity screen = open(guide);
        // The login screen asks the server for the latest version.
        idle(100);
        print(screen, "");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("  dialog " + dialog.getClass().getSimpleName() + ":");
                dump(dialog.getWindow().getDecorView(), "    ");
            }
        }

        String login = System.getProperty("login");
        if (login == null) {
            return;
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProtolDialog) {
                dialog.findViewById(R.id.tvSure).performClick();
            }
        }
        idle(10);
        ((TextView) screen.findViewById(R.id.et_phone)).setText(login.split(":")[0]);
        ((TextView) screen.findViewById(R.id.et_pwd)).setText(login.split(":")[1]);
        ((CheckBox) screen.findViewById(R.id.check_box)).setChecked(true);
        screen.findViewById(R.id.btn_login).performClick();
        idle(100);
        Activity next = open(screen);
        idle(100);
        print(next, "");

        String launcher = System.getProperty("launcher");
        if (launcher != null) {
            // The app's other launcher entry, named by its label, started as the launcher starts it.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(next.getPackageName());
            for (ResolveInfo entry : next.getPackageManager().queryIntentActivities(main, 0)) {
                if (launcher.contentEquals(entry.loadLabel(next.getPackageManager()))) {
                    Intent start = new Intent(main).setClassName(next, entry.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Activity home = Robolectric.buildActivity(Class.forName(entry.activityInfo.name).asSubclass(Activity.class), start).setup().get();
                    idle(100);
                    print(home, launcher);
                }
            }
        }

        String push = System.getProperty("push");
        if (push != null) {
            push(push);
            idle(10);
            NotificationManager notifications = (NotificationManager) next.getSystemService(Context.NOTIFICATION_SERVICE);
            for (Notification n : shadowOf(notifications).getAllNotifications()) {
                Intent target = shadowOf(n.contentIntent).getSavedIntent();
                System.out.println("== notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " -> " + target.getComponent().getShortClassName() + " " + target.getExtras());
            }
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                System.out.println("== started " + started.getComponent().getShortClassName());
            }
        }
    }

    /** The push service hands the app a transmitted message, as the push SDK does on a device. */
    public static void push(String message) throws Exception {
        // The device plays any sound a message names.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Context app = RuntimeEnvironment.getApplication();
        app.startService(new Intent(app, MyGeTuiIntentService.class)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, message.getBytes(StandardCharsets.UTF_8)));
        runStartedServices();
    }

    /** Runs the services the app started as Android would: each is created and handed its intent. */
    public static void runStartedServices() throws ClassNotFoundException {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        }
    }

    /** Lets the app work for about n * 30 ms: the main looper, the server's replies and started services. */
    private static void idle(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            runStartedServices();
            Thread.sleep(30);
        }
    }

    /** Opens the next screen the activity started. */
    private static Activity open(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private static void print(Activity activity, String note) {
        System.out.println("== " + activity.getClass().getSimpleName() + (note.isEmpty() ? "" : " (" + note + ")"));
        dump(activity.getWindow().getDecorView(), "  ");
    }

    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : null;
        if (view instanceof TextView && ((TextView) view).length() + (((TextView) view).getHint() == null ? 0 : 1) > 0) {
            TextView text = (TextView) view;
            System.out.println(indent + id + ": " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        } else if (view instanceof ImageView && (id != null || view.getContentDescription() != null)) {
            System.out.println(indent + (id == null ? "" : id + ": ") + "image" + (view.getContentDescription() == null ? "" : " " + view.getContentDescription()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
