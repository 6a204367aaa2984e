/*
 * Lists model prices for ordering new stock, showing each model's stockPrice at scale 2 and
 * exposing three quantity buttons whose clicks go to the item-child click callback.
 */
package com.talvotia.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.AreaPriceListItem;
import com.talvotia.store.util.BigDecimalUtils;

import java.util.List;

public class NewReplenishmentAdapter extends BaseQuickAdapter<AreaPriceListItem, BaseViewHolder> {
    public NewReplenishmentAdapter(int layoutResId, List<AreaPriceListItem> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaPriceListItem item) {
        helper.setText(R.id.tv_type, item.modelName);
        // This reads stockPrice, while SpareReplenishmentAdapter binds the same item type with
        // backupPrice.
        helper.setText(R.id.tv_price, BigDecimalUtils.setScaleNRoundHalfUp(item.stockPrice, 2));

        // These lines only register the buttons; nothing here changes a quantity, so that is left
        // to whatever handles the item-child clicks.
        helper.addOnClickListener(R.id.iv_plus_outside)
                .addOnClickListener(R.id.iv_minus)
                .addOnClickListener(R.id.iv_plus);
    }
}
