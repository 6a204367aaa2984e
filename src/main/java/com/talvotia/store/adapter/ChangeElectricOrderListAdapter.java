/*
 * Binds after-sale change-electric orders as body rows (view type 0) and footer rows (view type
 * 1), both reading the AfterSaleOrderItem held by their wrapper. The body shows time, after-sale
 * number, a status label for codes 1 to 5, the unit count, the user account and the group code,
 * and registers the row container for child clicks. The footer holds turn-down and scan buttons,
 * and every branch of its binding hides both.
 */
package com.talvotia.store.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.AfterSaleOrderItem;
import com.talvotia.store.entity.MultipleChangeElectricOrderListItem;

import java.util.List;

public class ChangeElectricOrderListAdapter extends BaseMultiItemQuickAdapter<MultipleChangeElectricOrderListItem,BaseViewHolder> {

    public ChangeElectricOrderListAdapter(List<MultipleChangeElectricOrderListItem> data) {
        super(data);
        addItemType(0,R.layout.item_change_electric_order_body);
        // Wrappers must report 0 or 1, because convert has no branch for other types and leaves
        // them unbound.
        addItemType(1,R.layout.item_change_electric_order_footer);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleChangeElectricOrderListItem item) {
        AfterSaleOrderItem orderItem = item.getOrderItem();
        switch (helper.getItemViewType()) {
            case 0:
                dealWithBody(orderItem,helper);
                break;
            case 1:
                dealWithFooter(orderItem,helper);
                break;

        }


    }

    private void dealWithBody(AfterSaleOrderItem orderItem, BaseViewHolder helper) {
        helper.setText(R.id.tv_order_time,orderItem.createTime);
        helper.setText(R.id.tv_order_no,orderItem.afterSellNo);

        //1(已确认),2(维修中),3(维修完成),4(售后完成),5(已驳回)

        if (orderItem.status != null){
            // Codes 1 to 5 set a label. Any other code, and a null status, leave the status text
            // untouched.
            switch (orderItem.status) {
                case 1:
                    {
                        helper.setText(R.id.tv_order_status,"已确认");
                        break;
                    }
                case 2:
                    {
                        helper.setText(R.id.tv_order_status,"维修中");
                        break;
                    }
                case 3:
                    {
                        helper.setText(R.id.tv_order_status,"维修完成");
                        break;

                    }
                case 4:
                    {
                        helper.setText(R.id.tv_order_status,"售后完成");
                        break;
                    }
                case 5:
                    {
                        helper.setText(R.id.tv_order_status,"已驳回");
                        break;
                    }
                default:
                    break;
            }
        }

        // A null num shows "0只", and a num of 2 shows "2只".
        helper.setText(R.id.tv_electric_num,(orderItem.num == null ? 0 : orderItem.num) + "只");
        helper.setText(R.id.tv_user_account,orderItem.userAccount);
        helper.setText(R.id.tv_zu_ma,orderItem.groupCode);
        helper.addOnClickListener(R.id.ll_body);

    }
    /**
     * Status 0, any other status and a null status all set both buttons to GONE, so no path makes
     * either button visible.
     */
    private void dealWithFooter(AfterSaleOrderItem orderItem, BaseViewHolder helper) {

        TextView tvTurnDown = (TextView) helper.getView(R.id.tv_turn_down);
        TextView tvScan = (TextView) helper.getView(R.id.tv_scan);
        if (orderItem.status != null){
            switch (orderItem.status) {
                case 0:
                    tvTurnDown.setVisibility(View.GONE);
                    tvScan.setVisibility(View.GONE);
                    break;
                default:
                    tvTurnDown.setVisibility(View.GONE);
                    tvScan.setVisibility(View.GONE);
                    break;
            }
        }else {
            tvTurnDown.setVisibility(View.GONE);
            tvScan.setVisibility(View.GONE);
        }
    }



}
