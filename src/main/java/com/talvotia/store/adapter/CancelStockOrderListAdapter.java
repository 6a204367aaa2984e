/*
 * Binds cancel-lease stock orders as single-type rows (view type 0) from the StockOrderListItem
 * inside each wrapper. The body shows time, order number, a status label for backStatus codes 1 to
 * 4 and 10, and the group count, then registers the row container for child clicks. Other codes
 * leave the status blank, because the text is cleared before the switch.
 */
package com.talvotia.store.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.MultipleStockOrderListItem;
import com.talvotia.store.entity.StockOrderListItem;

import java.util.List;

public class CancelStockOrderListAdapter extends BaseMultiItemQuickAdapter<MultipleStockOrderListItem,BaseViewHolder> {

    public CancelStockOrderListAdapter(List<MultipleStockOrderListItem> data) {
        super(data);
        // Only type 0 is registered, so wrappers must report 0 for convert to bind them.
        addItemType(0, R.layout.item_cancel_lease_stock_order_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleStockOrderListItem item) {
        StockOrderListItem orderItem = item.getOrderItem();
        switch (helper.getItemViewType()) {
            case 0:
                dealWithBody(orderItem,helper);
                break;
        }


    }

    private void dealWithBody(StockOrderListItem orderItem, BaseViewHolder helper) {
        helper.setText(R.id.tv_order_time,orderItem.createTime);
        helper.setText(R.id.tv_order_num,orderItem.orderNo);

        // Clearing first means a null or unmatched backStatus shows an empty status instead of the
        // old label from a recycled row.
        helper.setText(R.id.tv_order_status,"");
        if (orderItem.backStatus != null){
            // Codes 5 to 9 fall to default here and keep the cleared text.
            switch (orderItem.backStatus) {
                case 1:
                    {
                        helper.setText(R.id.tv_order_status,"门店已开单");
                        break;
                    }
                case 2:
                    {
                        helper.setText(R.id.tv_order_status,"仓库已接单");
                        break;
                    }
                case 3:
                    {
                        helper.setText(R.id.tv_order_status,"司机已装车");
                        break;

                    }
                case 4:
                    {
                        helper.setText(R.id.tv_order_status,"仓库已入库(维修中)");
                        break;
                    }
                case 10:
                    {
                        helper.setText(R.id.tv_order_status,"司机已向仓库申请交货");
                        break;
                    }
                default:
                    break;
            }
        }


        // A null count clears the text, so a recycled row does not show an older count.
        if (orderItem.count!= null){
            // For example, a count of 5 shows as "5组".
            helper.setText(R.id.tv_electric_num,orderItem.count+"组");
        } else {
            helper.setText(R.id.tv_electric_num,"");
        }
        helper.addOnClickListener(R.id.ll_body);

    }
}
