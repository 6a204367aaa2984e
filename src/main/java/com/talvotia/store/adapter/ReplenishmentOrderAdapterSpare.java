/*
 * Lists the spare (backup) groups of a replenishment order with model and code, marking scanned
 * groups by selecting the review icon.
 */
package com.talvotia.store.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.ReplenishmentOrderDetailsBackUpGroupListBean;

import java.util.List;

public class ReplenishmentOrderAdapterSpare extends BaseQuickAdapter<ReplenishmentOrderDetailsBackUpGroupListBean, BaseViewHolder> {
    public ReplenishmentOrderAdapterSpare(int layoutResId, @Nullable List<ReplenishmentOrderDetailsBackUpGroupListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplenishmentOrderDetailsBackUpGroupListBean item) {
        helper.setText(R.id.tv_type, item.modelName);
        helper.setText(R.id.tv_num, item.code);

        boolean hadScan = item.hadScan;

        ImageView ivReviewResult = helper.getView(R.id.iv_review_result);
        // The explicit false branch resets a recycled icon, so a group that has not been scanned
        // never inherits the selected look of the row previously bound to it.
        if (hadScan) {
            ivReviewResult.setSelected(true);
        } else {
            ivReviewResult.setSelected(false);

        }

    }
}
