package com.talvotia.store.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvotia.store.R;
import com.talvotia.store.network.ApiNetLisner;
import com.talvotia.store.util.ActivityManageUtils;

/**
 * Base of the plain screens. Subclasses set their own layout; setBar/setToolbar come after
 * setContentView. It tracks itself for ActivityManageUtils.finishAll and logs out when the push
 * service reports the account logged in elsewhere ("offline_receiver", code 701).
 */
public class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext = this;

    /**
     * Every living screen receives the broadcast; the first logs out and finishes all the others,
     * which then see isFinishing() and skip it.
     */
    private final BroadcastReceiver mOfflineReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("code", 0) == 701 && !isFinishing()) {
                ApiNetLisner.loginOut();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManageUtils.addActivity(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mOfflineReceiver, new IntentFilter("offline_receiver"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mOfflineReceiver);
        ActivityManageUtils.removeActivity(this);
        super.onDestroy();
    }

    /**
     * 通用标题栏 (layout_title_bar): title, and the back button closes the screen.
     */
    protected void setBar(String title) {
        ((TextView) findViewById(R.id.tv_bar_title)).setText(title);
        findViewById(R.id.iv_bar_back).setOnClickListener(v -> finish());
    }

    /**
     * Title and back icon on the layout's R.id.toolbar; it is not made the action bar, so
     * subclasses can inflate menus into it.
     */
    protected void setToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.mipmap.back_left);
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
