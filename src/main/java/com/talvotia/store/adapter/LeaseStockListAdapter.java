/*
 * Shows one stock row per model, with its counts of new and spare groups.
 */
package com.talvotia.store.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.StockListItem;

import java.util.List;

public class LeaseStockListAdapter extends BaseQuickAdapter<StockListItem, BaseViewHolder> {
    public LeaseStockListAdapter(int layoutResId, @Nullable List<StockListItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockListItem item) {
        helper.setText(R.id.tv_type, item.modelName);
        Integer newNum = item.newNum;
        // A null count shows as zero with the unit suffix, e.g. newNum null and backUpNum 3 give
        // "0组" and "3组".
        if (newNum == null) newNum = 0;
        helper.setText(R.id.tv_new, newNum + "组");

        Integer backUpNum = item.backUpNum;
        if (backUpNum == null) backUpNum = 0;
        helper.setText(R.id.tv_spare, backUpNum + "组");


    }
}
