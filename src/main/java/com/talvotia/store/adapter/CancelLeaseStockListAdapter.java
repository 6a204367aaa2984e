/*
 * Lists stock entries by model name with their group count. For example, a count of 2 shows "2组"
 * and a null count shows "0组".
 */
package com.talvotia.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.StockListItem;

import java.util.List;

public class CancelLeaseStockListAdapter extends BaseQuickAdapter<StockListItem, BaseViewHolder> {


    public CancelLeaseStockListAdapter(int layoutResId, List<StockListItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockListItem item) {
        helper.setText(R.id.tv_type, item.modelName);
        // The null check stops the string concatenation from printing "null".
        helper.setText(R.id.tv_num, (item.count ==null ? 0 : item.count)+ "组");

    }

}
