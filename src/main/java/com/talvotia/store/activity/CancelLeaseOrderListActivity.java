/*
 * Shows lease-return orders in five tabs (all, pending, completed, cancelled, rejected), one pager
 * page per title, and can open on a chosen tab. Other screens start it through actionStart with a
 * tab index; the details screen passes 2 after confirming and 4 after rejecting.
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
import com.talvotia.store.adapter.CancelLeaseOrderListPagerAdapter;
import com.talvotia.store.base.BaseActivity;

/**
 * 退租订单列表
 */
public class CancelLeaseOrderListActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private String[] mOrderStatus = {"全部", "待确认", "已完成", "已取消", "已驳回"};
    /**
     * Sized from the titles so the pager adapter gets one slot per tab.
     */
    private Fragment[] mFragments = new Fragment[mOrderStatus.length];

    public static void actionStart(Context context, int index) {
        Intent intent = new Intent(context, CancelLeaseOrderListActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_lease);

        ButterKnife.bind(this);

        setBar("退租");

        mViewPager.setAdapter(new CancelLeaseOrderListPagerAdapter(getSupportFragmentManager(),mOrderStatus,mFragments));
        // A limit of 5 with five pages keeps every page alive while switching tabs.
        mViewPager.setOffscreenPageLimit(5);
        mTabLayout.setupWithViewPager(mViewPager);

        int index = getIntent().getIntExtra("index", -1);
        if (index != -1){
            // Only 2 and 4 move the pager; -1 (no extra) and other values leave the first tab,
            // "all".
            switch (index){
                case 2:
                    //tab 已完成
                    mViewPager.setCurrentItem(2);
                    break;
                case 4:
                    //tab 已驳回
                    mViewPager.setCurrentItem(4);
                    break;
            }
        }
    }
}
