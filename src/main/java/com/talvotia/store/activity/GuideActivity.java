/*
 * Shows a three-page swipe guide on first launch and otherwise forwards straight to login. A
 * shared-preferences flag decides which. When the flag is already set, onCreate opens login and
 * finishes before any layout is inflated. Otherwise the three pages are inflated into a list that
 * backs the pager adapter. Selecting the last page wires a click on its image, and that click
 * opens login, sets the flag and finishes.
 */
package com.talvotia.store.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvotia.store.R;
import com.talvotia.store.adapter.GuideViewPagerAdapter;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.util.IntentUtils;
import com.talvotia.store.util.SpUtils;
import com.talvotia.store.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Holds the guide pages in display order; index 2 is the last page, which the page listener
     * reads by position.
     */
    private List<View> mViewList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guide is shown once: after that the launcher goes straight to login.
        if (SpUtils.getBooleanValue(mContext, "sp_app_info", "key_had_show_guide_page", false)) {
            IntentUtils.startActivity(mContext, LoginActivity.class);
            finish();
            return;
        }
        // Applied before setContentView so the guide layout draws under translucent status and
        // navigation bars.
        StatusBarUtils.setBothStatusBarAndNavigationBarTranslucentKitkat(mContext);

        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

        View oneView = View.inflate(mContext, R.layout.layout_guide_one, null);
        View twoView = View.inflate(mContext, R.layout.layout_guide_two, null);
        View threeView = View.inflate(mContext, R.layout.layout_guide_three, null);

        mViewList.add(oneView);
        mViewList.add(twoView);
        mViewList.add(threeView);

        GuideViewPagerAdapter adapter = new GuideViewPagerAdapter(mViewList);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The image's click listener is attached only once the last page has been
                // selected, so the exit works only after swiping to the end. Selecting that page
                // again just replaces the listener.
                if (position == 2) {
                    ImageView iv_three = mViewList.get(2).findViewById(R.id.iv_three);
                    iv_three.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转到登录页
                            IntentUtils.startActivity(mContext, LoginActivity.class);
                            SpUtils.putBooleanValue(mContext, "sp_app_info", "key_had_show_guide_page", true);
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
