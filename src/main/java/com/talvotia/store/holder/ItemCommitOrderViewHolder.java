/*
 * Shows one goods line of an order being committed, copying name, model, price and quantity from
 * the model into four text views; it sets no click handling.
 */
package com.talvotia.store.holder;

import android.view.View;
import android.widget.TextView;

import com.talvotia.store.R;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.model.ItemCommitOrder;

import java.util.List;

public class ItemCommitOrderViewHolder extends DiscardBaseViewHolder<ItemCommitOrder> {

    public ItemCommitOrderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void
    setUpView(ItemCommitOrder model, int position, CommonAdapter adapter, List<Integer> payloads) {
        final TextView orderName = (TextView) getView(R.id.goods_name);
        final TextView orderModel = (TextView) getView(R.id.goods_model);
        final TextView orderPrice = (TextView) getView(R.id.goods_price);
        final TextView orderNum = (TextView) getView(R.id.goods_num);

        orderName.setText(model.getGoodsName());
        orderModel.setText(model.getGoodsModel());
        orderPrice.setText(model.getGoodsPrice());
        // The count goes through String.valueOf, so a count of 3 shows the text "3". A numeric
        // value is never passed to setText where it would be read as a string resource id.
        orderNum.setText(String.valueOf(model.getGoodsNum()));
    }
}
