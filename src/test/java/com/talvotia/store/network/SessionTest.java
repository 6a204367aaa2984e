package com.talvotia.store.network;

import android.content.Intent;

import com.igexin.sdk.GTIntentService;
import com.talvotia.store.R;
import com.talvotia.store.StoreTestCase;
import com.talvotia.store.activity.LoginActivity;
import com.talvotia.store.activity.SettingActivity;
import com.talvotia.store.moderv2.MainV2Activity;
import com.talvotia.store.service.MyGeTuiIntentService;
import com.talvotia.store.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules that send the user back to login: code 700 from the server, 701 from the push service. */
public class SessionTest extends StoreTestCase {

    @Test
    public void anExpiredSessionSendsTheUserBackToLogin() throws Exception {
        logIn();
        SpUtils.putStringValue(app, "sp_user_info", "key_token", "expired");
        MainV2Activity main = Robolectric.buildActivity(MainV2Activity.class).setup().get();
        click(main.findViewById(R.id.btn_tab2));

        Intent login = started(main, LoginActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(app.hadLogin());
        assertEquals("", SpUtils.getStringValue(app, "sp_user_info", "key_token", "x"));
    }

    @Test
    public void loggedInElsewhereSendsTheUserBackToLogin() throws Exception {
        logIn();
        LoginActivity.initPush();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

        byte[] push = "{\"code\":0,\"msg\":\"您的账号已在别处登录\"}".getBytes(StandardCharsets.UTF_8);
        Robolectric.buildService(MyGeTuiIntentService.class, new Intent().putExtra(GTIntentService.EXTRA_PAYLOAD, push))
                .create().startCommand(0, 1);

        started(setting, LoginActivity.class);
        assertTrue(setting.isFinishing());
        assertFalse(app.hadLogin());
    }
}
