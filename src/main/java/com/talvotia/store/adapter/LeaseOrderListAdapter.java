/*
 * Binds lease orders into a list where each row uses either a body or a footer layout, picked by
 * the entry's item type. convert takes the OrderItem from each entry and passes it to the body or
 * the footer binder. Both binders branch on the order's status, and for status 1 they also check
 * payDeposit. The body fills in the time, number, status label, count, account and group code, and
 * makes the whole body clickable. The footer decides which action buttons appear and registers
 * child clicks only on the buttons it shows.
 */
package com.talvotia.store.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.MultipleLeaseOrderListItem;
import com.talvotia.store.entity.OrderItem;

import java.util.List;

public class LeaseOrderListAdapter extends BaseMultiItemQuickAdapter<MultipleLeaseOrderListItem, BaseViewHolder> {
    public LeaseOrderListAdapter(List<MultipleLeaseOrderListItem> data) {
        super(data);

        // The item type each entry reports picks the layout here, and convert's switch keys on the
        // same two numbers, so the two must change together.
        addItemType(0, R.layout.item_lease_order_body);
        addItemType(1, R.layout.item_lease_order_footer);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleLeaseOrderListItem item) {
        OrderItem orderItem = item.getOrderItem();
        // The holder's view type is the number registered in the constructor, so any type other
        // than 0 or 1 gets no binding at all.
        switch (helper.getItemViewType()) {
            case 0:
                dealWithBody(orderItem, helper);
                break;
            case 1:
                dealWithFooter(orderItem, helper);
                break;
        }
    }

    private void dealWithBody(OrderItem orderItem, BaseViewHolder helper) {
        helper.setText(R.id.tv_order_time, orderItem.createTime);
        helper.setText(R.id.tv_order_no, orderItem.orderNo);
        Integer status = orderItem.status;
        if (status != null) {
            // Only statuses 0 to 3 write the status label; any other value writes nothing to it.
            switch (status) {
                case 0:
                    helper.setText(R.id.tv_order_status, "租赁待确认");
                    break;
                case 1:
                    // For status 1, every payDeposit value, null included, produces the same
                    // label, so the deposit only changes which footer buttons appear.
                    Integer payDeposit = orderItem.payDeposit;
                    if (payDeposit != null) {
                        switch (payDeposit) {

                            case 0:
                                helper.setText(R.id.tv_order_status, "待支付");
                                break;
                            default:
                                helper.setText(R.id.tv_order_status, "待支付");
                                break;
                        }
                    } else {
                        helper.setText(R.id.tv_order_status, "待支付");
                    }
                    break;
                case 2:
                    helper.setText(R.id.tv_order_status, "已支付");
                    break;
                case 3:
                    helper.setText(R.id.tv_order_status, "租赁已取消");
                    break;
            }
        }

        Integer num = orderItem.num;
        // A missing count is shown as zero, e.g. null gives "0只".
        if (num == null) num = 0;
        helper.setText(R.id.tv_electric_num, num + "只");
        helper.setText(R.id.tv_user_account, orderItem.userAccount);
        helper.setText(R.id.tv_zu_ma, orderItem.groupCode);
        // A click on ll_body is reported through the library's item-child click callback along
        // with this row's position.
        helper.addOnClickListener(R.id.ll_body);
    }

    private void dealWithFooter(OrderItem orderItem, BaseViewHolder helper) {
        // Footer views are recycled across orders, so every branch below sets the visibility of
        // both buttons explicitly rather than relying on the previous state.
        TextView payOrScanView = helper.getView(R.id.tv_pay_or_scan);
        TextView cancelView = helper.getView(R.id.tv_cancel);
        Integer status = orderItem.status;
        if (status != null) {
            switch (status) {
                // Status 0 relabels the shared button for scanning, shows it next to cancel, and
                // wires clicks to both.
                case 0:
                    payOrScanView.setText("扫码");
                    cancelView.setText("取消");
                    payOrScanView.setVisibility(View.VISIBLE);
                    cancelView.setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.tv_pay_or_scan);
                    helper.addOnClickListener(R.id.tv_cancel);
                    break;
                case 1:
                    // Status 1 always hides cancel. The same button is relabelled for paying and
                    // shown only when payDeposit is exactly 0, e.g. payDeposit 1 or null hides
                    // both buttons.
                    cancelView.setVisibility(View.GONE);
                    Integer payDeposit = orderItem.payDeposit;
                    if (payDeposit != null) {
                        switch (payDeposit) {
                            case 0:
                                payOrScanView.setText("支付");
                                payOrScanView.setVisibility(View.VISIBLE);
                                helper.addOnClickListener(R.id.tv_pay_or_scan);
                                break;
                            default:
                                payOrScanView.setVisibility(View.GONE);
                                break;
                        }
                    } else {
                        payOrScanView.setVisibility(View.GONE);
                    }

                    break;
                // Statuses other than 0 and 1, such as 2 or 3, show no action buttons.
                default:
                    payOrScanView.setVisibility(View.GONE);
                    cancelView.setVisibility(View.GONE);
                    break;
            }
        } else {
            // A null status is handled like an unlisted one, and both buttons are hidden.
            payOrScanView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
        }
    }
}
