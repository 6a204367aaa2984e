/*
 * Supplies the pages of a tabbed change-electric order screen, one ChangeElectricOrderListFragment
 * per title. Each fragment is created on first request and cached in the caller's array. Because
 * getCount reads the titles, the fragment array must hold at least as many slots as there are
 * titles.
 */
package com.talvotia.store.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talvotia.store.fragment.ChangeElectricOrderListFragment;

public class ChangeElectricOrderListPagerAdapter extends FragmentPagerAdapter {

    private String[] mPageTitles;
    private Fragment[] mFragments;


    public ChangeElectricOrderListPagerAdapter(FragmentManager fm, String[] mPageTitles, Fragment[] mFragments) {
        super(fm);
        this.mPageTitles = mPageTitles;
        this.mFragments = mFragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A null slot is filled with a fragment built for this position, and later calls reuse
        // that instance.
        if (mFragments[position] == null) {

            mFragments[position] = ChangeElectricOrderListFragment.newInstance(position);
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
