/*
 * Shows a stock row with the model name and a count followed by the group suffix.
 */
package com.talvotia.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.StockListItem;

import java.util.List;

public class AfterSaleStockListAdapter extends BaseQuickAdapter<StockListItem, BaseViewHolder> {

    public AfterSaleStockListAdapter(int layoutResId, List<StockListItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockListItem item) {
        helper.setText(R.id.tv_type, item.modelName);
        Integer count = item.count;
        // A null count is shown as 0 with the suffix; the return stock list adapter shows it as
        // blank instead.
        count = count == null ? 0 : count;
        helper.setText(R.id.tv_num, count + "组");
    }
}
