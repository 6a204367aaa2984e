package com.talvotia.store.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talvotia.store.R;
import com.talvotia.store.util.ActivityManageUtils;

/**
 * Base of the plain screens. Subclasses set their own layout; setBar/setToolbar come after
 * setContentView. It tracks itself for ActivityManageUtils.finishAll, and hears ScreenEvents: the
 * push service's "logged in elsewhere" and failed requests.
 */
public class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManageUtils.addActivity(this);
        getLifecycle().addObserver(new ScreenEvents(this));
    }

    @Override
    protected void onDestroy() {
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
