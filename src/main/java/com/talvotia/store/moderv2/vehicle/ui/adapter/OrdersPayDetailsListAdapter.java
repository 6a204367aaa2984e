/*
 * Binds each payment-record entry to one list row, labelling it as a renewal or a first rental by
 * chargeType and formatting the money amounts through NumUtil.customFormat00 with a yuan sign in
 * front.
 */
package com.talvotia.store.moderv2.vehicle.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.OrdersPayDetailsBean;
import com.talvotia.store.util.NumUtil;

import java.util.List;

public class OrdersPayDetailsListAdapter extends BaseQuickAdapter<OrdersPayDetailsBean, BaseViewHolder> {

    public OrdersPayDetailsListAdapter(int layoutResId, @Nullable List<OrdersPayDetailsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, OrdersPayDetailsBean bean) {
        // chargeType 1 marks a renewal; any other value, including 0, is shown as a first rental.
        holder.setText(R.id.chargeType_name,bean.getChargeType() == 1?"续租信息":"首租信息");
        // The deposit row is hidden only for renewals, so it is visible for every other
        // chargeType.
        holder.getView(R.id.deposit_layout).setVisibility(bean.getChargeType() == 1?View.GONE:View.VISIBLE);
        holder.setText(R.id.deposit,"￥" + NumUtil.customFormat00(bean.getDeposit()));
        holder.setText(R.id.discountAmount,"￥" + NumUtil.customFormat00(bean.getDiscountAmount()));
        // bizType 1 selects the vehicle-and-battery package label; every other value falls back to
        // the battery-swap package label.
        holder.setText(R.id.type_name,bean.getBizType() == 1?"车电一体套餐：":"换电套餐：");

        holder.setText(R.id.price,"￥" + NumUtil.customFormat00(bean.getPrice()));
        // Payment, creation time and id are shown unformatted; appending an empty string turns
        // each value into text, so a null object value shows as the word null.
        holder.setText(R.id.payment,bean.getPayment()+"");
        holder.setText(R.id.createTime, bean.getCreateTime()+"");
        holder.setText(R.id.id,bean.getId()+"");
    }

}
