/*
 * Shows the lease orders as five tabs over a ViewPager, one page per order status, and can open
 * directly on a given tab. Callers pass the tab index through actionStart. onCreate builds the
 * adapter from the titles and a fragment array of matching length, then links the tabs to the
 * pager.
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
import com.talvotia.store.adapter.LeaseOrderListPagerAdapter;
import com.talvotia.store.base.BaseActivity;

public class LeaseOrderListActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    //Table title
    //tab标题
    private String mOrderStatus[] = {"全部", "待确认", "待支付", "已支付", "已取消"};
    //每个table页面的Fragment
    //每个tab具体的fragment
    private Fragment[] mFragments = new Fragment[mOrderStatus.length];

    /**
     * The index goes into the "index" extra; onCreate acts only on 2, 3 or 4, so any other value
     * opens the first tab.
     */
    public static void actionStart(Context context, int index) {
        Intent intent = new Intent(context, LeaseOrderListActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease);
        ButterKnife.bind(this);
        setBar("租赁");
        LeaseOrderListPagerAdapter pagerAdapter = new LeaseOrderListPagerAdapter(getSupportFragmentManager(), mOrderStatus, mFragments);
        mViewPager.setAdapter(pagerAdapter);
        // With five pages, a limit of 5 keeps every page's fragment alive once it is created, so
        // swiping does not recreate them.
        mViewPager.setOffscreenPageLimit(5);//设置viewpager最多缓存5个fragment
        mTabLayout.setupWithViewPager(mViewPager);//viewpager与tablayout进行联动

        //按传入的index跳转到对应的fragment
        int index = getIntent().getIntExtra("index",-1);
        // A missing extra gives -1 and skips the switch; indices 0 and 1 also fall through and
        // leave the pager on its default first page. Each handled case selects the page with the
        // same number, so index 3 opens the fourth tab.
        if(index != -1){
            switch (index){
                case 2:
                    // 待支付订单
                    mViewPager.setCurrentItem(2);
                    break;
                case 3:
                    // 已支付订单
                    mViewPager.setCurrentItem(3);
                    break;
                case 4:
                    // 已取消订单
                    mViewPager.setCurrentItem(4);
                    break;
            }
        }
    }

}
