/*
 * Shows recycling records as rows of model name and creation time, each passed to its TextView
 * exactly as received, with no formatting, fallback for missing values, or click handling.
 */
package com.talvotia.store.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.RecyclingRecordsBean;

import java.util.List;

public class RecyclingRecordsListAdapter extends BaseQuickAdapter<RecyclingRecordsBean, BaseViewHolder> {
    public RecyclingRecordsListAdapter(@LayoutRes int layoutResId, @Nullable List<RecyclingRecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecyclingRecordsBean item) {
        helper.setText(R.id.tv_type, item.modelName);
        helper.setText(R.id.tv_time, item.gmtCreate);
    }
}
