/*
 * Abstract fragment base that keeps the host Context in a public field once attached.
 */
package com.talvotia.store.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

}
