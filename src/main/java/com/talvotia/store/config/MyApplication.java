/*
 * Keeps a static reference to the application and reads the saved login fields from preferences.
 */
package com.talvotia.store.config;

import android.app.Application;
import android.content.Context;

import com.talvotia.store.util.SpUtils;

/**
 * The login state lives in the "sp_user_info" preferences written by LoginActivity.
 */
public class MyApplication extends Application {
    private static MyApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getInstance returns null, and getAppContext throws, if called before
        // Application.onCreate.
        sInstance = this;
    }

    public static MyApplication getInstance() {
        return sInstance;
    }

    public static Context getAppContext() {
        return sInstance.getApplicationContext();
    }

    /**
     * 门店用户id (sysUser.id), -1 when not logged in.
     */
    public long getUserId_2() {
        return SpUtils.getLongValue(this, "sp_user_info", "key_user_id", -1L);
    }

    public String getUserPhone() {
        // Returns an empty string when no phone is stored.
        return SpUtils.getStringValue(this, "sp_user_info", "key_user_phone", "");
    }

    public boolean hadLogin() {
        // Returns false when the flag was never stored.
        return SpUtils.getBooleanValue(this, "sp_user_info", "key_had_login", false);
    }
}
