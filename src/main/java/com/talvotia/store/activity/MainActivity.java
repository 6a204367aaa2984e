/*
 * Hosts two fragments in main_container and switches between them with two tab buttons. Each
 * fragment is created and added when it is first shown; after that it is only hidden or shown, so
 * its state survives tab changes. After a restore the activity picks up the fragments the fragment
 * manager recreated instead of adding new ones. Every switch also restyles both tab icons and
 * labels.
 */
package com.talvotia.store.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.fragment.MainFragmentOne;
import com.talvotia.store.fragment.MainFragmentTwo;

/**
 * Two-tab host of the battery stock home (MainFragmentOne) and its "me" page (MainFragmentTwo);
 * like MainV2Activity it adds each fragment once and then only hides and shows them.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.home_iv)
    ImageView mHomeIv;
    @BindView(R.id.home_tv)
    TextView mHomeTv;
    @BindView(R.id.me_iv)
    ImageView mMeIv;
    @BindView(R.id.me_tv)
    TextView mMeTv;

    private Fragment mFragmentOne;//首页
    private Fragment mFragmentTwo;//我的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Sets dark status-bar text and the navigation-bar colour color_FFF, with keyboard
        // handling turned off.
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.color_FFF)
                .init();
        // Without this lookup, a recreated activity would add a second copy of each fragment on
        // top of the restored ones.
        if (savedInstanceState != null) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof MainFragmentOne) {
                    mFragmentOne = f;
                } else if (f instanceof MainFragmentTwo) {
                    mFragmentTwo = f;
                }
            }
        }
        // The home tab is shown at start, including after a restore.
        initFragment1();
    }

    @OnClick({R.id.btn_tab1, R.id.btn_tab2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_tab1:
                initFragment1();
                break;
            case R.id.btn_tab2:
                initFragment2();
                break;
        }
    }

    /**
     * Adds MainFragmentOne on first use, hides both fragments, shows this one and commits in one
     * transaction, then marks the home tab as selected.
     */
    private void initFragment1() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mFragmentOne == null) {
            mFragmentOne = new MainFragmentOne();
            ft.add(R.id.main_container, mFragmentOne);
        }
        // Hiding both, including the one about to be shown, and then calling show in the same
        // transaction leaves only the chosen fragment visible.
        hideFragment(ft);
        ft.show(mFragmentOne);
        ft.commit();
        mHomeIv.setImageResource(R.drawable.rb_one_checked_true);
        mMeIv.setImageResource(R.drawable.rb_two_checked_false);
        mHomeTv.setTextColor(getResources().getColor(R.color.colorPrimaryDarker));
        mMeTv.setTextColor(getResources().getColor(R.color.darkGray));
    }

    /**
     * Same steps as initFragment1 for MainFragmentTwo, with the selected styling on the "me" tab.
     */
    private void initFragment2() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mFragmentTwo == null) {
            mFragmentTwo = new MainFragmentTwo();
            ft.add(R.id.main_container, mFragmentTwo);
        }
        hideFragment(ft);
        ft.show(mFragmentTwo);
        ft.commit();
        mHomeIv.setImageResource(R.drawable.rb_one_checked_false);
        mMeIv.setImageResource(R.drawable.rb_two_checked_true);
        mHomeTv.setTextColor(getResources().getColor(R.color.darkGray));
        mMeTv.setTextColor(getResources().getColor(R.color.colorPrimaryDarker));
    }

    /**
     * A tab that has not been visited yet has no fragment, so each one is hidden only if it
     * exists.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (mFragmentOne != null) {
            ft.hide(mFragmentOne);
        }
        if (mFragmentTwo != null) {
            ft.hide(mFragmentTwo);
        }
    }
}
