/*
 * Shows a stock row for after-sale returns: the model name and the count, with the count left
 * blank when it is null.
 */
package com.talvotia.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.StockListItem;

import java.util.List;

public class AfterSaleReturnStockListAdapter extends BaseQuickAdapter<StockListItem, BaseViewHolder> {

    public AfterSaleReturnStockListAdapter(int layoutResId, List<StockListItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockListItem item) {
        // The model name is set as it is, with no null check.
        helper.setText(R.id.tv_type, item.modelName);
        // A null count clears the text, so a recycled view does not keep its earlier count.
        if (item.count != null) {
            helper.setText(R.id.tv_num, String.valueOf(item.count));
        } else {
            helper.setText(R.id.tv_num, "");
        }
    }

}
