/*
 * Binds replenishment stock orders into a list of body and footer rows, picking the layout by each
 * entry's item type. convert takes the StockOrderListItem from the entry and routes it to one of
 * two binders. The body binder writes the time, order number, a status label and the group count,
 * and makes the body clickable. The footer binder shows at most one action button depending on
 * status. Status 1 offers cancel, status 5 offers scan, and every other status, including null,
 * shows neither.
 */
package com.talvotia.store.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.MultipleStockOrderListItem;
import com.talvotia.store.entity.StockOrderListItem;

import java.util.List;

public class ReplenishmentStockOrderListAdapter extends BaseMultiItemQuickAdapter<MultipleStockOrderListItem, BaseViewHolder> {
    public ReplenishmentStockOrderListAdapter(List<MultipleStockOrderListItem> data) {
        super(data);

        // These numbers must match the cases in convert, since the holder's view type decides
        // which binder runs.
        addItemType(0, R.layout.item_stock_order_list_body);
        addItemType(1, R.layout.item_stock_order_list_footer);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleStockOrderListItem item) {
        StockOrderListItem orderItem = item.getOrderItem();
        switch (helper.getItemViewType()) {
            case 0:
                dealWithBody(orderItem, helper);
                break;
            case 1:
                dealWithFooter(orderItem, helper);
                break;
        }
    }

    private void dealWithBody(StockOrderListItem orderItem, BaseViewHolder helper) {
        helper.setText(R.id.tv_order_time, orderItem.createTime);
        helper.setText(R.id.tv_order_num, orderItem.orderNo);

        Integer status = orderItem.status;
        // Clearing the label first stops a recycled row from keeping the previous order's status
        // text.
        helper.setText(R.id.tv_order_status, "");
        if (status != null) {
            // Statuses run from 1 to 7. A null or unlisted value leaves the label blank.
            switch (status) {
                case 1:
                    helper.setText(R.id.tv_order_status, "已开单");
                    break;
                case 2:
                    helper.setText(R.id.tv_order_status, "已接单");
                    break;
                case 3:
                    helper.setText(R.id.tv_order_status, "已出库");
                    break;
                case 4:
                    helper.setText(R.id.tv_order_status, "已取消");
                    break;
                case 5:
                    helper.setText(R.id.tv_order_status, "运输中");
                    break;
                case 6:
                    helper.setText(R.id.tv_order_status, "已拒绝");
                    break;
                case 7:
                    helper.setText(R.id.tv_order_status, "已完成");
                    break;
            }
        }

        Integer count = orderItem.count;
        // As in the lease list, a null count shows zero.
        if (count != null) {
            helper.setText(R.id.tv_electric_num, count + "组");
        } else {
            helper.setText(R.id.tv_electric_num, "0组");
        }

        // Body clicks go through the item-child click callback with the row's position.
        helper.addOnClickListener(R.id.ll_body);
    }

    private void dealWithFooter(StockOrderListItem orderItem, BaseViewHolder helper) {
        // Footer views are reused between orders, so each branch sets both visibilities.
        TextView cancelView = helper.getView(R.id.tv_cancel);
        TextView scanView = helper.getView(R.id.tv_scan);
        Integer status = orderItem.status;
        if (status != null) {
            switch (status) {
                // Status 5 shows only the scan button and registers its click.
                case 5:
                    cancelView.setVisibility(View.GONE);
                    scanView.setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.tv_scan);
                    break;
                // Status 1 shows only the cancel button and registers its click.
                case 1:
                    cancelView.setVisibility(View.VISIBLE);
                    scanView.setVisibility(View.GONE);
                    helper.addOnClickListener(R.id.tv_cancel);
                    break;
                default:
                    cancelView.setVisibility(View.GONE);
                    scanView.setVisibility(View.GONE);
                    break;
            }
        } else {
            cancelView.setVisibility(View.GONE);
            scanView.setVisibility(View.GONE);
        }
    }
}
