/*
 * Multi-type adapter for after-sale return stock orders that registers only view type 0, the order
 * body layout. convert takes the StockOrderListItem out of each wrapper, and dealWithBody writes
 * its time, order number, a status label mapped from backStatus, and a count with a group suffix.
 */
package com.talvotia.store.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.MultipleStockOrderListItem;
import com.talvotia.store.entity.StockOrderListItem;

import java.util.List;

public class AfterSaleReturnStockOrderListAdapter extends BaseMultiItemQuickAdapter<MultipleStockOrderListItem, BaseViewHolder> {
    public AfterSaleReturnStockOrderListAdapter(List<MultipleStockOrderListItem> data) {
        super(data);
        // Only type 0 has a layout, so every wrapper's item type must be 0 for its row to bind.
        addItemType(0, R.layout.item_after_sale_return_stock_order_list_body);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleStockOrderListItem item) {
        StockOrderListItem orderItem = item.getOrderItem();
        // Switches on the row's registered view type; any other type would bind nothing.
        switch (helper.getItemViewType()) {
            case 0:
                dealWithBody(orderItem, helper);
                break;
        }
    }

    private void dealWithBody(StockOrderListItem item, BaseViewHolder helper) {
        // Time and order number are set as they are, with no null handling.
        helper.setText(R.id.tv_order_time, item.createTime);
        helper.setText(R.id.tv_order_num, item.orderNo);
        // Status codes outside 1 to 10, or null, leave the status blank.
        helper.setText(R.id.tv_order_status, "");
        if (item.backStatus != null) {
            switch (item.backStatus) {
                case 1:
                    helper.setText(R.id.tv_order_status, "已开单");
                    break;
                case 2:
                    helper.setText(R.id.tv_order_status, "已接单");
                    break;
                case 3:
                    helper.setText(R.id.tv_order_status, "已装车");
                    break;
                case 4:
                    helper.setText(R.id.tv_order_status, "已完成(维修中)");
                    break;
                case 5:
                    helper.setText(R.id.tv_order_status, "维修完成已分配");
                    break;
                case 6:
                    helper.setText(R.id.tv_order_status, "维修完成已出库");
                    break;
                case 7:
                    helper.setText(R.id.tv_order_status, "运输中");
                    break;
                case 8:
                    helper.setText(R.id.tv_order_status, "已完成");
                    break;
                case 9:
                    helper.setText(R.id.tv_order_status, "已拒绝");
                    break;
                case 10:
                    helper.setText(R.id.tv_order_status, "已向仓库申请交货");
                    break;
            }
        }
        // A null count clears the text, like a missing status.
        if (item.count != null) {
            // Example: a count of 3 is shown as 3 followed by the group suffix.
            helper.setText(R.id.tv_electric_num, item.count + "组");
        } else {
            helper.setText(R.id.tv_electric_num, "");
        }
    }
}
