/*
 * Pages through a fixed list of prebuilt views. A page's view is added to the container when the
 * page is instantiated and removed when it is destroyed. The view itself serves as the page key,
 * which is why isViewFromObject compares by identity.
 */
package com.talvotia.store.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter{
    private List<View> mViewList;

    public GuideViewPagerAdapter(List<View> pageViews) {
        mViewList = pageViews;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The same View instance returns each time its page comes back, so destroyItem must have
        // removed it from the container before it is added again.
        container.addView(mViewList.get(position));

        return mViewList.get(position);
    }


    /**
     * 销毁预加载以外的view对象, 会把需要销毁的对象的索引位置传进来就是position
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }
}
