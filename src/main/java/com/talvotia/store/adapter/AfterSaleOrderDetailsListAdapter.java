/*
 * Binds an after-sale order detail row: the item code, a fixed quantity of 1, and a review-result
 * icon whose selected state follows hadReviewPass.
 */
package com.talvotia.store.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.ReplenishmentOrderDetailsRealListItem;

import java.util.List;

public class AfterSaleOrderDetailsListAdapter extends BaseQuickAdapter<ReplenishmentOrderDetailsRealListItem, BaseViewHolder> {

    public AfterSaleOrderDetailsListAdapter(int layoutResId, List<ReplenishmentOrderDetailsRealListItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplenishmentOrderDetailsRealListItem item) {
        helper.setText(R.id.tv_type, item.code);
        // Each item stands for a single unit, so the quantity is always shown as 1.
        helper.setText(R.id.tv_num, "1");
        ImageView ivReviewResult = helper.getView(R.id.iv_review_result);
        // The state is set in both branches, because a recycled row could otherwise keep the
        // previous item's state.
        if (item.hadReviewPass) {
            ivReviewResult.setSelected(true);
        } else {
            ivReviewResult.setSelected(false);
        }
    }
}
