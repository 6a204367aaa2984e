/*
 * Shows a fixed screen: it inflates the rent-flow layout, binds its views and sets the toolbar
 * title through BaseActivity.setBar.
 */
package com.talvotia.store.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;

public class RentFlowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_flow);
        ButterKnife.bind(this);

        setBar("租赁流程");
    }
}
