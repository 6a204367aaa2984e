/*
 * Shows the FAQ screen: it inflates the layout, binds views, and sets the toolbar title through
 * the base activity's setBar.
 */
package com.talvotia.store.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;

public class FaqActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_faq);
    ButterKnife.bind(this);
    setBar("常见问题");
  }
}
