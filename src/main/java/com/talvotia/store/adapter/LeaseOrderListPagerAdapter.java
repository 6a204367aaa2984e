/*
 * Feeds a ViewPager one lease-order list page per title, creating each page's fragment on first
 * request and caching it in the array the caller passed in.
 */
package com.talvotia.store.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talvotia.store.fragment.LeaseOrderListFragment;

public class LeaseOrderListPagerAdapter extends FragmentPagerAdapter {
    private String[] mPageTitles;
    private Fragment[] mFragments;

    public LeaseOrderListPagerAdapter(FragmentManager fm, String[] pageTitles, Fragment[] fragments) {
        super(fm);
        // Both arrays are stored by reference, so fragments created here also appear in the
        // caller's array, and that array must be at least as long as the titles.
        mPageTitles = pageTitles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {

        if (mFragments[i] == null) {
            // The position becomes the fragment's argument, e.g. the third tab gets
            // newInstance(2).
            mFragments[i] = LeaseOrderListFragment.newInstance(i);
        }
        return mFragments[i];
    }

    @Override
    public int getCount() {
        return mPageTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPageTitles[position];
    }
}
