/*
 * Lists electric units with their code, a fixed quantity of 1 per row, and a review icon that is
 * selected when hadReviewPass is true. The binding matches CancelLeaseListAdapter row for row.
 */
package com.talvotia.store.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.ElectricUnitListItem;

import java.util.List;

public class ChangeElectricListAdapter extends BaseQuickAdapter<ElectricUnitListItem, BaseViewHolder> {


    public ChangeElectricListAdapter(int layoutResId, List<ElectricUnitListItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElectricUnitListItem item) {
        helper.setText(R.id.tv_type, item.code);
        helper.setText(R.id.tv_num, "1");
        // Both branches set the selected state, so recycled rows do not keep a previous unit's
        // state.
        ImageView ivReviewResult = (ImageView) helper.getView(R.id.iv_review_result);
        if(item.hadReviewPass){
            ivReviewResult.setSelected(true);
        }else{
            ivReviewResult.setSelected(false);
        }
    }

}
