/*
 * Binds cancel-lease orders as single-type rows (view type 0), each reading the OrderItem held by
 * its wrapper. The body shows creation time, order number, a status label for codes 5 to 9, the
 * unit count, the user account and the group code. It also registers the row container for child
 * clicks so the host can react to a tap.
 */
package com.talvotia.store.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.MultipleCancelLeaseOrderListItem;
import com.talvotia.store.entity.OrderItem;

import java.util.List;

public class CancelLeaseOrderListAdapter extends BaseMultiItemQuickAdapter<MultipleCancelLeaseOrderListItem,BaseViewHolder> {

    public CancelLeaseOrderListAdapter(List<MultipleCancelLeaseOrderListItem> data) {
        super(data);
        // Only type 0 is registered, so every wrapper in the list must report 0.
        addItemType(0,R.layout.item_cancel_lease_order_body);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleCancelLeaseOrderListItem item) {
        OrderItem orderItem = item.getOrderItem();
        switch (helper.getItemViewType()) {
            case 0:
                dealWithBody(orderItem,helper);
                break;
        }


    }

    private void dealWithBody(OrderItem orderItem, BaseViewHolder helper) {
        helper.setText(R.id.tv_order_time,orderItem.createTime);
        helper.setText(R.id.tv_order_no,orderItem.orderNo);

        //5.退租待确认 6.退租已完成 7.退租已取消 8.退租被驳回 9逾期未退回
        if (orderItem.status != null){
            // Codes 5 to 9 each select their own label. Other codes, and a null status, do not set
            // the status text.
            switch (orderItem.status) {
                case 5:
                    {
                        helper.setText(R.id.tv_order_status,"退租待确认");
                        break;
                    }
                case 6:
                    {
                        helper.setText(R.id.tv_order_status,"退租已完成");
                        break;
                    }
                case 7:
                    {
                        helper.setText(R.id.tv_order_status,"退租已取消");
                        break;

                    }
                case 8:
                    {
                        helper.setText(R.id.tv_order_status,"退租被驳回");
                        break;
                    }
                case 9:
                    {
                        helper.setText(R.id.tv_order_status,"逾期未退回");
                        break;
                    }
                default:
                    break;
            }
        }

        // A null num shows as "0只", and a num of 4 shows as "4只".
        helper.setText(R.id.tv_electric_num,(orderItem.num == null ? 0 : orderItem.num) + "只");
        helper.setText(R.id.tv_user_account,orderItem.userAccount);
        helper.setText(R.id.tv_zu_ma,orderItem.groupCode);
        // The body container is the child-click target the host listens on to open the order.
        helper.addOnClickListener(R.id.ll_body);

    }
}
