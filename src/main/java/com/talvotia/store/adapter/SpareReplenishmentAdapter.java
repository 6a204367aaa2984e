/*
 * Lists model prices for ordering spare stock, showing backupPrice at scale 2 and exposing the
 * same three quantity buttons as the new-stock adapter.
 */
package com.talvotia.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.AreaPriceListItem;
import com.talvotia.store.util.BigDecimalUtils;

import java.util.List;

public class SpareReplenishmentAdapter extends BaseQuickAdapter<AreaPriceListItem, BaseViewHolder> {
    public SpareReplenishmentAdapter(int layoutResId, List<AreaPriceListItem> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaPriceListItem item) {
        helper.setText(R.id.tv_type, item.modelName);
        helper.setText(R.id.tv_price, BigDecimalUtils.setScaleNRoundHalfUp(item.backupPrice, 2));

        // Only click registration happens here; quantities are kept by whatever receives the
        // item-child clicks.
        helper.addOnClickListener(R.id.iv_plus_outside)
                .addOnClickListener(R.id.iv_minus)
                .addOnClickListener(R.id.iv_plus);
    }
}
