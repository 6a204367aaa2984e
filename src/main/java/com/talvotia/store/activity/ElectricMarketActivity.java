/*
 * Shows the battery market screen: it inflates the layout, binds views with ButterKnife, then sets
 * the toolbar title through the base activity.
 */
package com.talvotia.store.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;

public class ElectricMarketActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_market);
        ButterKnife.bind(this);
        setBar("电池行情");
    }
}
