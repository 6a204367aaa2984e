/*
 * Lists the new-stock groups of a replenishment order, showing each group's model and code.
 * Whether a group has been scanned is marked through the selected state of a review icon.
 */
package com.talvotia.store.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.ReplenishmentOrderDetailsNewGroupListBean;

import java.util.List;

public class ReplenishmentOrderAdapterNew extends BaseQuickAdapter<ReplenishmentOrderDetailsNewGroupListBean, BaseViewHolder> {
    public ReplenishmentOrderAdapterNew(int layoutResId, @Nullable List<ReplenishmentOrderDetailsNewGroupListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplenishmentOrderDetailsNewGroupListBean item) {
        helper.setText(R.id.tv_type, item.modelName);
        helper.setText(R.id.tv_num, item.code);

        boolean hadScan = item.hadScan;

        ImageView ivReviewResult = helper.getView(R.id.iv_review_result);
        // Both branches set the state because holders are recycled, and clearing it explicitly
        // stops a mark from a previous row appearing on an unscanned group.
        if (hadScan) {
            ivReviewResult.setSelected(true);
        } else {
            ivReviewResult.setSelected(false);

        }

    }
}
