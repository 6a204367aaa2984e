/*
 * Shows the five stock lists as tabs over a ViewPager. The titles array is handed to
 * StockPagerAdapter, and setupWithViewPager then builds the tabs from that adapter.
 */
package com.talvotia.store.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.talvotia.store.R;
import com.talvotia.store.adapter.StockPagerAdapter;
import com.talvotia.store.base.BaseActivity;

/**
 * 库存: one tab per stock kind, in StockPagerAdapter's page order.
 */
public class StockActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private String[] mTitles = {"租赁库存", "退回库存", "回收库存", "售后库存", "售后返回"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock);
        ButterKnife.bind(this);
        setBar("库存");
        mViewPager.setAdapter(new StockPagerAdapter(getSupportFragmentManager(), mTitles));
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
