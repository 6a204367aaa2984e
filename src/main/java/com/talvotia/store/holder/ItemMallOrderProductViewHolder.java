/*
 * Binds one product inside an order: name, price, spec, quantity and image. A tap anywhere on the
 * row opens the order detail screen itself rather than going through the adapter's shared
 * listener.
 */
package com.talvotia.store.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvotia.store.R;
import com.talvotia.store.activity.OrderDetailActivity;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.model.ItemMallOrderProduct;

import java.util.List;

public class ItemMallOrderProductViewHolder extends DiscardBaseViewHolder<ItemMallOrderProduct> {
    public ItemMallOrderProductViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(final ItemMallOrderProduct model, int position, final CommonAdapter adapter, List<Integer> payloads) {
        View rootView = (View)getView(R.id.root_view);
        TextView product_name = (TextView)getView(R.id.product_name);
        TextView product_price = (TextView)getView(R.id.product_price);
        TextView product_guige = (TextView)getView(R.id.product_guige);
        TextView product_num = (TextView)getView(R.id.product_num);
        ImageView product_img = (ImageView)getView(R.id.product_img);
        product_name.setText(model.getProductName());
        product_price.setText(model.getProductPrice());
        product_guige.setText(model.getProductGuige());
        product_num.setText(model.getProductNum());
        // The image is loaded through Glide with the adapter's context; no error image is
        // configured here.
        Glide.with(adapter.getmContext()).load(model.getProductImg()).into(product_img);
        // The listener is created per bind and is not tagged with a position. Instead it captures
        // this row's model directly.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the order id and status string as extras under the keys "orderId" and
                // "statusStr", which the detail screen reads on arrival.
                Intent orderintent = new Intent(adapter.getmContext(), OrderDetailActivity.class);
                orderintent.putExtra("orderId",model.getOrderId());
                orderintent.putExtra("statusStr",model.getStatusStr());
                adapter.getmContext().startActivity(orderintent);
            }
        });
    }
}
