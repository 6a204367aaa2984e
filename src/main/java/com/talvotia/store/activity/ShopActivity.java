/*
 * Hosts four shop-management fragments in a ViewPager with matching tabs. The fragments are
 * created once with the activity and returned by index from mFragments. Titles come from mTitles
 * by the same index, so both arrays must keep the same length and order.
 */
package com.talvotia.store.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.fragment.ShopBrandsFragment;
import com.talvotia.store.fragment.ShopGoodsFragment;
import com.talvotia.store.fragment.ShopGoodsTypeFragment;
import com.talvotia.store.fragment.ShopServiceFragment;

/**
 * 店铺管理: goods, brands, categories and services in four tabs.
 */
public class ShopActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private String[] mTitles = {"商品", "品牌", "分类", "服务"};
    /**
     * These instances are built when the activity object is constructed, and getItem returns these
     * same objects each time.
     */
    private Fragment[] mFragments = {new ShopGoodsFragment(), new ShopBrandsFragment(), new ShopGoodsTypeFragment(), new ShopServiceFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        setBar("店铺管理");
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragments[i];
            }

            @Override
            public int getCount() {
                // The page count comes from mTitles, so a title without a matching fragment would
                // make getItem index past the end of mFragments.
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        // 四个页面都保留, 各自的EventBus订阅才一直有效
        mViewPager.setOffscreenPageLimit(3);
        // Runs after setAdapter so the tabs are built from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
