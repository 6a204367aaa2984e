/*
 * Shows the order list as tabs. A ViewPager is paged by TabAdapter over the eleven status titles
 * in type, and TabLayout mirrors it. Each page is a MallOrderFragment that receives its tab
 * position as the "type" argument. The starting tab comes from the Intent's "index" extra.
 */
package com.talvotia.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.fragment.MallOrderFragment;

public class OrderListActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * The position of a title here is the value passed to that tab's fragment, so reordering the
     * titles changes which list each tab loads.
     */
    String[] type = new String[]{"待付款","待发货","待收货","待评价","已完成","待提货","待出库","已出库","维修中","维修完待付款","维修完待归还"};
    private int index;
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        setBar("订单管理");

        // -1 means no tab was requested, and the first tab is opened.
        index = getIntent().getIntExtra("index",-1);
        initFragments();
    }

    private void initViewpager() {
        int i = getIntent().getIntExtra("index", -1);
        if(i!=-1){
            switch (i){
                case 0:
                    viewPager.setCurrentItem(0);
                    break;
                case 1:
                    viewPager.setCurrentItem(1);
                    break;
                case 2:
                    viewPager.setCurrentItem(2);
                    break;
                case 3:
                    viewPager.setCurrentItem(3);
                    break;
                case 6:
                    viewPager.setCurrentItem(6);
                    break;
            }

        }

    }


    private void initFragments() {
        // The adapter is set before setupWithViewPager so that the tabs are built from
        // getPageTitle.
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // A limit equal to the page count keeps all eleven fragments alive once they are created,
        // so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(type.length);
        Log.e("TAG", "index="+index);
        // ViewPager clamps an index that is out of range; for example, index 20 opens the last
        // tab.
        viewPager.setCurrentItem(index==-1?0:index);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }



    public class TabAdapter extends FragmentStatePagerAdapter {
        public TabAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }
        @Override
        public Fragment getItem(int position) {
            // The pager creates a new fragment, with its position as "type", only when it has no
            // instance for that page.
            Bundle bundle = new Bundle();bundle.putInt("type", position);
            MallOrderFragment fragment = new MallOrderFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return type.length;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return type[position];
        }

    }

}
