/*
 * Lists recycled stock per model with its group count, showing a missing count as zero.
 */
package com.talvotia.store.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.StockListItem;

import java.util.List;

public class RecyclingStockListAdapter extends BaseQuickAdapter<StockListItem, BaseViewHolder> {
    public RecyclingStockListAdapter(int layoutResId, @Nullable List<StockListItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockListItem item) {
        helper.setText(R.id.tv_type, item.modelName);
        Integer count = item.count;
        // A null count would otherwise print "null", so it becomes 0 and shows as "0组".
        if (count == null) count = 0;
        helper.setText(R.id.tv_num, count + "组");
    }
}
