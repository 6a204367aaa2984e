/*
 * Fragment base that runs lazyLoadData when the page becomes visible, either through
 * setUserVisibleHint(true) or in onActivityCreated if it is already visible. lazyLoadData counts
 * its calls and, from the second call on, turns off the onActivityCreated path.
 */
package com.talvotia.store.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class BaseLazyFragment extends Fragment {
    public Context mContext;
    private boolean mNotCallbackLazyLoadData = true;//主要为了防止两次调用lazyLoadData.

    private int mLoadCount = 0; //加载了多少次

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * 界面对用户可见时触发懒加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoadData();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skipped only after lazyLoadData has already run at least twice; a subclass overriding
        // lazyLoadData must call super or the count never advances.
        if (getUserVisibleHint() && mNotCallbackLazyLoadData) {
            lazyLoadData();
        }
    }

    /**
     * 如果你不想每次都重新请求数据，你可以通过 flag 标志位来管理
     */
    protected void lazyLoadData() {
        mLoadCount++; //每次加1
        if (mLoadCount > 1) { //防止第二次调用lazyLoadData
            mNotCallbackLazyLoadData = false; //第二次进来 改变标志位
        }
    }
}
