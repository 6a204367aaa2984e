/*
 * Supplies the pages of a tabbed cancel-lease order screen, one CancelLeaseOrderListFragment per
 * title. Each fragment is created on first request and then kept in the array the caller passed
 * in. The page count comes from the titles, so the fragment array must be at least as long as the
 * titles array.
 */
package com.talvotia.store.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talvotia.store.fragment.CancelLeaseOrderListFragment;

public class CancelLeaseOrderListPagerAdapter extends FragmentPagerAdapter {

    private String[] mPageTitles;
    private Fragment[] mFragments;


    public CancelLeaseOrderListPagerAdapter(FragmentManager fm, String[] mPageTitles, Fragment[] mFragments) {
        super(fm);
        this.mPageTitles = mPageTitles;
        this.mFragments = mFragments;
    }

    @Override
    public Fragment getItem(int position) {
        // An empty slot gets a new fragment built for this page index, and later calls return the
        // cached instance.
        if (mFragments[position] == null) {

            mFragments[position] = CancelLeaseOrderListFragment.newInstance(position);
        }
        return mFragments[position];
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
