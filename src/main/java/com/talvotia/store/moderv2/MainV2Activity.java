/*
 * Hosts a two-tab screen, home and me, that swaps fragments inside main_container. Clicks on
 * btn_tab1 and btn_tab2 reach onViewClicked, which calls initFragment1 or initFragment2. Each of
 * those creates its fragment on first use, hides every existing tab fragment, shows its own, then
 * recolours the tab icons and text and reapplies the ImmersionBar bar settings. The two fragment
 * fields are the shared state. They are filled lazily, or recovered by tag after a restore, so
 * each tab's fragment is added only once.
 */
package com.talvotia.store.moderv2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.store.R;
import com.talvotia.store.base.activity.BaseMVPActivity;
import com.talvotia.store.moderv2.home.ui.fragment.HomeFragment;
import com.talvotia.store.moderv2.me.ui.fragment.MeFragment;

public class MainV2Activity extends BaseMVPActivity {
    @BindView(R.id.home_iv)
    ImageView mHomeIv;
    @BindView(R.id.home_tv)
    TextView mHomeTv;
    @BindView(R.id.me_iv)
    ImageView mMeIv;
    @BindView(R.id.me_tv)
    TextView mMeTv;

    private Fragment HomeFragment;//我的租车
    private Fragment MeFragment;//我的
    @Override
    protected void initView(Bundle savedInstanceState) {
        // After recreation the fragment manager has already restored the tagged fragments, and
        // reusing them keeps a second copy from being added.
        if (savedInstanceState != null) {
            HomeFragment = getSupportFragmentManager().findFragmentByTag("home");
            MeFragment = getSupportFragmentManager().findFragmentByTag("me");
        }
        // The home tab is always shown on start, including after a restore.
        initFragment1();
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_mainv2;
    }

    @OnClick({R.id.btn_tab1, R.id.btn_tab2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_tab1:
                initFragment1();
                break;
            case R.id.btn_tab2:
                //我的信息
                initFragment2();
                break;
        }
    }

    //主页
    private void initFragment1(){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The tag given here is what initView searches for after recreation.
        if(HomeFragment == null){
            HomeFragment = new HomeFragment();
            ft.add(R.id.main_container,HomeFragment,"home");
        }
        // Hiding both and then showing one in the same transaction leaves only the chosen tab
        // visible.
        hideFragment(ft);
        ft.show(HomeFragment);
        ft.commit();
        mHomeIv.setImageResource(R.drawable.rb_one_checked_true);
        mMeIv.setImageResource(R.drawable.rb_two_checked_false);
        mHomeTv.setTextColor(getResources().getColor(R.color.colorPrimaryDarker));
        mMeTv.setTextColor(getResources().getColor(R.color.darkGray));
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.color_FFF)
                .init();
    }
    //我的
    private void initFragment2(){
        FragmentTransaction ft =getSupportFragmentManager().beginTransaction();
        if(MeFragment == null){
            MeFragment = new MeFragment();
            ft.add(R.id.main_container,MeFragment,"me");
        }
        hideFragment(ft);
        ft.show(MeFragment);
        ft.commit();

        mHomeIv.setImageResource(R.drawable.rb_one_checked_false);
        mMeIv.setImageResource(R.drawable.rb_two_checked_true);
        mHomeTv.setTextColor(getResources().getColor(R.color.darkGray));
        mMeTv.setTextColor(getResources().getColor(R.color.colorPrimaryDarker));
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.color_FFF)
                .init();
    }

    /**
     * Either field can still be null if its tab was never opened.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (HomeFragment != null) {
            ft.hide(HomeFragment);
        }
        if (MeFragment != null) {
            ft.hide(MeFragment);
        }
    }

}
