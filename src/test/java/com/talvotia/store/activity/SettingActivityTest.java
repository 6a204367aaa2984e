/*
 * Logs in, presses log out in settings, and checks that the screen starts login and finishes
 * itself. It also checks that the app no longer counts as logged in and that the stored token is
 * empty.
 */
package com.talvotia.store.activity;

import com.talvotia.store.R;
import com.talvotia.store.StoreTestCase;
import com.talvotia.store.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Log out from settings. */
public class SettingActivityTest extends StoreTestCase {

    @Test
    public void logOutEndsTheSessionAndOpensLogin() throws Exception {
        logIn();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.btn_logout));

        started(setting, LoginActivity.class);
        assertTrue(setting.isFinishing());
        assertFalse(app.hadLogin());
        // The default x differs from the expected empty string, so this shows the token key is
        // present and emptied, not missing.
        assertEquals("", SpUtils.getStringValue(app, "sp_user_info", "key_token", "x"));
    }
}
