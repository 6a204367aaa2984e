/*
 * Lists electric units one per row, showing each unit's code, a fixed quantity of 1, and a review
 * icon whose selected state follows hadReviewPass.
 */
package com.talvotia.store.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.ElectricUnitListItem;

import java.util.List;

public class CancelLeaseListAdapter extends BaseQuickAdapter<ElectricUnitListItem, BaseViewHolder> {


    public CancelLeaseListAdapter(int layoutResId, List<ElectricUnitListItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElectricUnitListItem item) {
        helper.setText(R.id.tv_type, item.code);
        helper.setText(R.id.tv_num, "1");

        // Both branches set the selected flag, so a recycled row never keeps the previous unit's
        // state.
        ImageView ivReviewResult = (ImageView) helper.getView(R.id.iv_review_result);
        if(item.hadReviewPass){
            ivReviewResult.setSelected(true);
        }else{

            ivReviewResult.setSelected(false);
        }
    }

}
