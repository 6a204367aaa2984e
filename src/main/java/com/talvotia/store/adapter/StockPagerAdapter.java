/*
 * Supplies a ViewPager with its tab pages, taking the page count and titles from the array given
 * to the constructor and choosing each page's class from its position.
 */
package com.talvotia.store.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talvotia.store.fragment.AfterSaleFragment;
import com.talvotia.store.fragment.AfterSaleReturnFragment;
import com.talvotia.store.fragment.CancelLeaseFragment;
import com.talvotia.store.fragment.LeaseFragment;
import com.talvotia.store.fragment.RecyclingFragment;

/**
 * A new fragment is created on every getItem call. Indexes 0, 1, 2 and 4 map to fixed pages, and
 * anything else falls through to AfterSaleFragment.
 */
public class StockPagerAdapter extends FragmentPagerAdapter {
    private String[] mPageTitles;

    public StockPagerAdapter(FragmentManager fm, String[] pageTitles) {
        super(fm);
        mPageTitles = pageTitles;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment;
        // FragmentPagerAdapter asks for an item only when its FragmentManager holds no fragment
        // for that position, so building one here does not rebuild pages on every swipe. With five
        // titles, position 3 yields AfterSaleFragment and position 4 yields
        // AfterSaleReturnFragment.
        if (i == 0) fragment = new LeaseFragment();
        else if (i == 1) fragment = new CancelLeaseFragment();
        else if (i == 2) fragment = new RecyclingFragment();
        else if (i == 4) fragment = new AfterSaleReturnFragment();
        else fragment = new AfterSaleFragment();
        return fragment;
    }

    @Override
    public int getCount() {
        // The count follows the titles, so an extra title adds a page even without a dedicated
        // fragment class.
        return mPageTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPageTitles[position];
    }
}
