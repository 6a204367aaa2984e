/*
 * Shows one recharge record: amount, time and payment type are copied into three text views. No
 * tag or click listener is set, so this row has no click handling.
 */
package com.talvotia.store.holder;

import android.view.View;
import android.widget.TextView;

import com.talvotia.store.R;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.model.ItemRecharge;

import java.util.List;

public class ItemRechargeViewHolder extends DiscardBaseViewHolder<ItemRecharge> {

    public ItemRechargeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemRecharge model, int position, CommonAdapter adapter, List<Integer> payloads) {
        View rootView = getView(R.id.root_view);
        TextView money = (TextView) getView(R.id.money);
        TextView time = (TextView) getView(R.id.time);
        TextView pay_type = (TextView) getView(R.id.pay_type);

        // Each value is passed to setText as it comes from the model.
        money.setText(model.getMoney());
        time.setText(model.getTime());
        pay_type.setText(model.getPayType());
    }
}
