/*
 * Shows a screen whose only action, tapping textView12, records that the first-run step is done
 * and opens MainV2Activity.
 */
package com.talvotia.store.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.moderv2.MainV2Activity;
import com.talvotia.store.util.IntentUtils;
import com.talvotia.store.util.SpUtils;
import com.talvotia.store.util.StatusBarUtil;

public class AuthAc extends BaseActivity {

    @BindView(R.id.textView12)
    TextView textView12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);

        ButterKnife.bind(this);

        // A white status bar needs the light flag so the system icons are drawn dark and stay
        // visible.
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        StatusBarUtil.setLightStatusBar(this, true);

        textView12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes false under key isFirst in preferences group isFirstName before
                // navigating. Finishing this activity keeps it out of the back stack.
                SpUtils.putBooleanValue(AuthAc.this.getApplicationContext(), "isFirstName", "isFirst", false);
                IntentUtils.startActivity(mContext, MainV2Activity.class);
                AuthAc.this.finish();
            }
        });

    }
}
