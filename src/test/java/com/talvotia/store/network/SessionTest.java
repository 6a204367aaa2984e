/*
 * Robolectric tests that a logged-in main screen gives up its session when a request carries a
 * stale token or a push reports another login. In each case LoginActivity must start with the task
 * cleared, the main screen must finish and the app must be logged out. Two stale tokens are tried:
 * one overwritten by hand, and the token of a first login that a second login replaced.
 */
package com.talvotia.store.network;

import android.content.Intent;


import com.talvotia.store.LaunchApp;
import com.talvotia.store.R;
import com.talvotia.store.StoreTestCase;
import com.talvotia.store.activity.LoginActivity;
import com.talvotia.store.moderv2.MainV2Activity;
import com.talvotia.store.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules that send the user back to login from the main screen: code 700 (session lost) or
 * 701 (logged in elsewhere) from the server, and the push service's "logged in elsewhere".
 */
public class SessionTest extends StoreTestCase {

    @Test
    public void aLostOrReplacedSessionSendsTheUserBackToLogin() throws Exception {
        logIn();
        SpUtils.putStringValue(app, "sp_user_info", "key_token", "expired");
        assertRequestsSendBackToLogin();

        logIn();
        // Kept so it can be written back after the second login, making the stored token one that
        // the second login replaced.
        String first = SpUtils.getStringValue(app, "sp_user_info", "key_token", "");
        logIn(); // the same account, on another phone
        SpUtils.putStringValue(app, "sp_user_info", "key_token", first);
        assertRequestsSendBackToLogin();
    }

    private void assertRequestsSendBackToLogin() throws Exception {
        MainV2Activity main = Robolectric.buildActivity(MainV2Activity.class).setup().get();
        // Opening the second tab makes the screen send a request, and the checks below depend on
        // the reply to it.
        click(main.findViewById(R.id.btn_tab2));

        Intent login = started(main, LoginActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
        assertFalse(app.hadLogin());
        // The token must be left as an empty string, not merely kept unused.
        assertEquals("", SpUtils.getStringValue(app, "sp_user_info", "key_token", "x"));
    }

    @Test
    public void loggedInElsewhereSendsTheUserBackToLogin() throws Exception {
        logIn();
        LoginActivity.initPush();
        MainV2Activity main = Robolectric.buildActivity(MainV2Activity.class).setup().get();

        LaunchApp.push("{\"code\":0,\"msg\":\"您的账号已在别处登录\"}");

        started(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(app.hadLogin());
    }
}
