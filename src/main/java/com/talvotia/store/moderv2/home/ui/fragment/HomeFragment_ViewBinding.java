/*
 * Connects HomeFragment's mRecyclerView to the recyclerView view in the given root, failing at
 * bind time if it is absent, and clears that field on unbind. unbind may run only once; a second
 * call throws IllegalStateException because target is already null.
 */
package com.talvotia.store.moderv2.home.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class HomeFragment_ViewBinding implements Unbinder {

    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView,
                "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
    }
}
