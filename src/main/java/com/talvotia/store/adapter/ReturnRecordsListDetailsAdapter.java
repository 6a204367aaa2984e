/*
 * Shows the detail lines of a return record as model name and group code, bound directly to their
 * TextViews, with no click handling or fallback for missing values.
 */
package com.talvotia.store.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.ReplenishmentOrderDetailsRealListItem;

import java.util.List;

public class ReturnRecordsListDetailsAdapter extends BaseQuickAdapter<ReplenishmentOrderDetailsRealListItem, BaseViewHolder> {
    public ReturnRecordsListDetailsAdapter(int layoutResId, @Nullable List<ReplenishmentOrderDetailsRealListItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplenishmentOrderDetailsRealListItem item) {
        helper.setText(R.id.tv_model, item.modelName);
        helper.setText(R.id.tv_code, item.code);
    }
}
