/*
 * Shows a flat list of groups as model name and group code, binding each field straight to its
 * TextView with no click handling or fallback for missing values.
 */
package com.talvotia.store.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.GetGroupInfoByModelNameAllGroupListBean;

import java.util.List;

public class ReturnElectricInfoListAdapter extends BaseQuickAdapter<GetGroupInfoByModelNameAllGroupListBean, BaseViewHolder> {
    public ReturnElectricInfoListAdapter(int layoutResId, @Nullable List<GetGroupInfoByModelNameAllGroupListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGroupInfoByModelNameAllGroupListBean item) {
        helper.setText(R.id.tv_model, item.modelName);
        helper.setText(R.id.tv_code, item.code);
    }
}
