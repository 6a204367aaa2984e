/*
 * Lists the units of a change-electric order detail, one per row, showing each unit's code and a
 * fixed "1只" quantity.
 */
package com.talvotia.store.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.ChangeElectricOrderDetailsBeanGroupUnitBean;

import java.util.List;

public class ChangeElectricOrderDetailsListAdapter extends BaseQuickAdapter<ChangeElectricOrderDetailsBeanGroupUnitBean, BaseViewHolder> {


    public ChangeElectricOrderDetailsListAdapter(int layoutResId, List<ChangeElectricOrderDetailsBeanGroupUnitBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeElectricOrderDetailsBeanGroupUnitBean item) {
        helper.setText(R.id.tv_type, item.code);
        // Each row stands for exactly one unit, so the quantity text is constant and is not read
        // from the item.
        helper.setText(R.id.tv_num, "1只");
        ImageView ivReviewResult = (ImageView) helper.getView(R.id.iv_review_result);
    }

}
