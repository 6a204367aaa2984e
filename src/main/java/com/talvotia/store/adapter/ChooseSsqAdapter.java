/*
 * Lists area entries, each row showing only the entry's areaName in tv_ssq_name.
 */
package com.talvotia.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.Ssq;

import java.util.List;

public class ChooseSsqAdapter extends BaseQuickAdapter<Ssq,BaseViewHolder>{


    /**
     * The caller chooses the row layout through layoutResId, and that layout must contain
     * tv_ssq_name.
     */
    public ChooseSsqAdapter(int layoutResId, List<Ssq> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Ssq item) {

        helper.setText(R.id.tv_ssq_name,item.areaName);

    }
}
