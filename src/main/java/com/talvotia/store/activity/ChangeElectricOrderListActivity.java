/*
 * Shows the after-sale order lists as tabs over a ViewPager, one page per status label in
 * mOrderStatus. The labels, together with an empty fragment array of the same length, go to
 * ChangeElectricOrderListPagerAdapter, and the TabLayout takes its titles from the pager.
 * actionStart opens the screen with an index extra that chooses the first tab shown.
 */
package com.talvotia.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.talvotia.store.R;
import com.talvotia.store.adapter.ChangeElectricOrderListPagerAdapter;
import com.talvotia.store.base.BaseActivity;

public class ChangeElectricOrderListActivity extends BaseActivity {


    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private String[] mOrderStatus = new String[]{"全部", "已确认", "维修中", "维修完成", "售后完成", "已驳回"};
    /**
     * Has the same length as mOrderStatus, so each tab has a slot.
     */
    private Fragment[] mFragments = new Fragment[mOrderStatus.length];


    public static void actionStart(Context context, int index) {
        Intent intent = new Intent(context, ChangeElectricOrderListActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_electric_order_list);
        ButterKnife.bind(this);
        setBar("售后");
        ChangeElectricOrderListPagerAdapter adapter = new ChangeElectricOrderListPagerAdapter(getSupportFragmentManager(), mOrderStatus, mFragments);
        mViewPager.setAdapter(adapter);
        //保留所有页面，不被销毁
        mViewPager.setOffscreenPageLimit(6);
        mTabLayout.setupWithViewPager(mViewPager);

        // Only 2 and 6 choose a tab: 2 selects page 1 and 6 selects page 5. Missing (-1) or any
        // other value leaves page 0, the "全部" tab.
        int index = getIntent().getIntExtra("index", -1);
        if (index != -1) {
            switch (index) {
                case 2:
                    mViewPager.setCurrentItem(1);
                    break;
                case 6:
                    mViewPager.setCurrentItem(5);
                    break;
            }
        }
    }

}
