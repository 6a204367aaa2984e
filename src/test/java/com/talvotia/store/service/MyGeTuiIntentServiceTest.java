/*
 * Robolectric test of the push service. After the login screen's agreement dialog is accepted and
 * the started services run, a 32-character client id must be stored. Each transmitted message code
 * must then post a notification whose id is that code and whose title is msg. Its content intent
 * must open the matching screen.
 */
package com.talvotia.store.service;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.talvotia.store.LaunchApp;
import com.talvotia.store.R;
import com.talvotia.store.StoreTestCase;
import com.talvotia.store.activity.AfterSaleOrderDetailsActivity;
import com.talvotia.store.activity.LoginActivity;
import com.talvotia.store.activity.OrderListActivity;
import com.talvotia.store.activity.ReplenishmentOrderDetailsActivity;
import com.talvotia.store.activity.WithdrawRecordListActivity;
import com.talvotia.store.util.SpUtils;
import com.talvotia.store.view.ProtolDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The push client id at login, and transmitted messages as notifications that open their screens. */
public class MyGeTuiIntentServiceTest extends StoreTestCase {

    @Test
    public void theClientIdArrivesAndMessagesOpenTheirScreens() throws Exception {
        setLoginState(false, false);
        Robolectric.buildActivity(LoginActivity.class).setup();
        // Only agreement dialogs (ProtolDialog) are confirmed; if none is shown, the loop does
        // nothing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProtolDialog) {
                click(dialog.findViewById(R.id.tvSure));
            }
        }
        LaunchApp.runStartedServices();
        assertEquals(32, SpUtils.getStringValue(app, "sp_user_info", "key_user_cid", "").length());

        assertOpens(11, "{\"orderSysId\":5}", AfterSaleOrderDetailsActivity.class, 5L);
        assertOpens(12, "{\"orderSysId\":7}", ReplenishmentOrderDetailsActivity.class, 7L);
        assertOpens(13, "{\"storeWithdrawId\":3}", WithdrawRecordListActivity.class, null);
        assertOpens(15, "{\"url\":\"http://localhost:8787/files/sound/order.mp3\"}", OrderListActivity.class, null);
        assertOpens(21, "{}", OrderListActivity.class, null);
    }

    private void assertOpens(int code, String object, Class<? extends Activity> screen, Long orderId) throws Exception {
        // For code 11 the payload is {"code":11,"msg":"消息11","object":{"orderSysId":5}}, so
        // notification 11 must carry the title 消息11.
        LaunchApp.push("{\"code\":" + code + ",\"msg\":\"消息" + code + "\",\"object\":" + object + "}");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(code);
        assertEquals("消息" + code, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(screen.getName(), opens.getComponent().getClassName());
        // The expected id is a Long, so an orderId stored as an int extra would not equal it. A
        // null expectation passes when the intent has no extras or no orderId key.
        assertEquals(orderId, opens.getExtras() == null ? null : opens.getExtras().get("orderId"));
    }
}
