/*
 * Binds a multi-type list of stock orders in which each order appears as a body row (view type 0)
 * and a footer row (view type 1), both reading the same StockOrderListItem from their wrapper.
 * convert dispatches on the holder's view type. The body shows time, order number, a status label
 * derived from backStatus and the unit count, and the footer decides which action buttons are
 * visible. The body container is always registered for child clicks, and the scan button is
 * registered only when backStatus is 7, so the host receives taps through the library's child
 * click listener.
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

public class AfterSaleStockOrderListAdapter extends BaseMultiItemQuickAdapter<MultipleStockOrderListItem,BaseViewHolder> {



    /**
     * Types 0 and 1 map to the body and footer layouts, and each wrapper must report one of these
     * values for convert to fill its row.
     */
    public AfterSaleStockOrderListAdapter(List<MultipleStockOrderListItem> data) {
        super(data);
        addItemType(0, R.layout.item_stock_order_list_body);
        addItemType(1, R.layout.item_stock_order_list_footer);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleStockOrderListItem item) {
        StockOrderListItem orderItem = item.getOrderItem();
        // Any other view type falls through to default and the row is left unbound.
        switch (helper.getItemViewType()) {
            case 0:
                dealWithBody(orderItem,helper);
                break;
            case 1:
                dealWithFooter(orderItem,helper);
                break;
                default:
                    break;
        }

    }

    /**
     * Fills the body row. The status view is cleared first and is overwritten only when backStatus
     * is non-null and matches a case, so a null code also shows blank.
     */
    private void dealWithBody(StockOrderListItem orderItem, BaseViewHolder helper) {
        helper.setText(R.id.tv_order_time,orderItem.createTime);
        helper.setText(R.id.tv_order_num,orderItem.orderNo);

        //'叫车订单审核退回状态(1已开单，2已接单，3已装车，4已完成（维修中），5维修完成已分配，6.维修完成已出库,7.运输中，8.已完成）',
        helper.setText(R.id.tv_order_status,"");
        if (orderItem.backStatus != null){
            // Codes outside 1 to 10 leave tv_order_status blank, so a recycled row does not
            // show the previous order's status.
            switch (orderItem.backStatus) {
                case 1:
                    {
                        helper.setText(R.id.tv_order_status,"已开单");
                        break;
                    }
                case 2:
                    {
                        helper.setText(R.id.tv_order_status,"已接单");
                        break;
                    }
                case 3:
                    {
                        helper.setText(R.id.tv_order_status,"已装车");
                        break;

                    }
                case 4:
                    {
                        helper.setText(R.id.tv_order_status,"已完成(维修中)");
                        break;
                    }
                case 5:
                    {
                        helper.setText(R.id.tv_order_status,"维修完成已分配");
                        break;
                    }
                case 6:
                    {
                        helper.setText(R.id.tv_order_status,"维修完成已出库");
                        break;
                    }

                case 7:
                    {
                        helper.setText(R.id.tv_order_status,"运输中");
                        break;
                    }
                case 8:
                    {
                        helper.setText(R.id.tv_order_status,"已完成");
                        break;
                    }case 9:
                    {
                        helper.setText(R.id.tv_order_status,"已拒绝");
                        break;
                    }case 10:
                    {
                        helper.setText(R.id.tv_order_status,"已向仓库申请交货");
                        break;
                    }
                default:
                    break;
            }
        }

        // A null count clears the count view, so a recycled row does not keep an older count.
        if (orderItem.count!= null){
            // A count of 3, for example, shows as "3组".
            helper.setText(R.id.tv_electric_num,orderItem.count+"组");
        } else {
            helper.setText(R.id.tv_electric_num,"");
        }
        // Registering the body container as a child-click target lets the host open the order when
        // the row is tapped.
        helper.addOnClickListener(R.id.ll_body);

    }
    /**
     * Shows the scan button only when backStatus is 7. Every other code and a null code hide both
     * buttons, and the cancel button is hidden on every path.
     */
    private void dealWithFooter(StockOrderListItem orderItem, BaseViewHolder helper) {

        TextView tvCancel = (TextView) helper.getView(R.id.tv_cancel);
        TextView tvScan = (TextView) helper.getView(R.id.tv_scan);
        if (orderItem.backStatus!= null){
            switch (orderItem.backStatus) {
                case 7:
                    tvCancel.setVisibility(View.GONE);
                    tvScan.setVisibility(View.VISIBLE);
                    // The scan view is registered for child clicks here, in the only branch that
                    // makes it visible.
                    helper.addOnClickListener(R.id.tv_scan);
                    break;

                default:
                    tvCancel.setVisibility(View.GONE);
                    tvScan.setVisibility(View.GONE);
                    break;
            }
        }else {
            tvCancel.setVisibility(View.GONE);
            tvScan.setVisibility(View.GONE);
        }
    }




}
