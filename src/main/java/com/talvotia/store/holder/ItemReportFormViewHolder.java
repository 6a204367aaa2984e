/*
 * Shows one report entry, filling order number, price and order time into text views, and hands
 * taps on the row to the adapter's shared listener with the position as tag.
 */
package com.talvotia.store.holder;

import android.view.View;
import android.widget.TextView;

import com.talvotia.store.R;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.model.ItemReportForm;

import java.util.List;

public class ItemReportFormViewHolder extends DiscardBaseViewHolder<ItemReportForm> {

    public ItemReportFormViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemReportForm model, int position, CommonAdapter adapter, List<Integer> payloads) {
        View rootView = getView(R.id.root_view);
        TextView order_no = (TextView) getView(R.id.order_no);
        TextView order_price = (TextView) getView(R.id.order_price);
        TextView order_time = (TextView) getView(R.id.order_time);

        order_no.setText(model.getOrderNo());
        order_price.setText(model.getPrice());
        order_time.setText(model.getOrderTime());

        // Setting the position tag on every bind keeps it correct when RecyclerView reuses this
        // holder for another row.
        rootView.setTag(position);
        rootView.setOnClickListener(adapter.getOnClickListener());
    }
}
