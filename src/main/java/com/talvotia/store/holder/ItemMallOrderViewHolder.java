/*
 * Binds an order card: order number, status, product count and total, plus action buttons chosen
 * by a numeric status code. The card's products are shown in a nested list built from a reusable
 * model list. Every action button is tagged with the position and routed to the outer adapter's
 * listener.
 */
package com.talvotia.store.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.store.R;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.model.ItemMallOrder;
import com.talvotia.store.model.ItemMallOrderProduct;
import com.talvotia.store.model.Visitable;

import java.util.ArrayList;
import java.util.List;

public class ItemMallOrderViewHolder extends DiscardBaseViewHolder<ItemMallOrder> {

    /**
     * Belongs to this holder and is reused across binds; it holds the current order's products as
     * the nested adapter's data.
     */
    private List<Visitable> models;

    public ItemMallOrderViewHolder(View itemView) {
        super(itemView);
        models = new ArrayList<>();
    }

    @Override
    public void setUpView(ItemMallOrder model, int position, CommonAdapter adapter, List<Integer> payloads) {
        View rootView = getView(R.id.root_view);
        TextView order_no = (TextView)getView(R.id.order_no);
        TextView order_status = (TextView)getView(R.id.order_status);
        TextView product_num = (TextView)getView(R.id.product_num);
        TextView order_price = (TextView)getView(R.id.order_price);
        View order_cancel_btn = (View)getView(R.id.order_cancel_btn);
        View order_send_btn = (View)getView(R.id.order_send_btn);
        View order_take_btn = (View)getView(R.id.order_take_btn);
        View confirm_out_btn = (View)getView(R.id.confirm_out_btn);
        View confirm_back_btn = (View)getView(R.id.confirm_back_btn);
        RecyclerView recyclerView = (RecyclerView)getView(R.id.recycler_view);
        order_no.setText(model.getOrderNo());
        order_status.setText(model.getOrderStatus());
        // Produces text such as "共3件商品" from a product count of 3.
        product_num.setText("共"+model.getProductNum()+"件商品");
        order_price.setText("¥ "+ model.getOrderPrice());
        // The status code decides which action buttons appear: 1 shows the send button, 5 the take
        // button, 11 confirm-out and 15 confirm-back. For example, code 5 shows take and hides the
        // other three. The cancel button's visibility is not changed here.
        int status_int = model.getOrderStatusInt();
        order_send_btn.setVisibility(status_int==1?View.VISIBLE:View.GONE);
        order_take_btn.setVisibility(status_int==5?View.VISIBLE:View.GONE);
        confirm_out_btn.setVisibility(status_int==11?View.VISIBLE:View.GONE);//确认出库
        confirm_back_btn.setVisibility(status_int==15?View.VISIBLE:View.GONE);//确认退货

        // Clearing first is required because the holder is reused. Otherwise products from a
        // previously bound order would stay in the list alongside this order's items.
        models.clear();
        // A null product list leaves the nested list empty rather than failing.
        List<ItemMallOrderProduct> products =  model.getProductList();
        if(products != null){
            for(ItemMallOrderProduct b : products){
                models.add(b );
            }
        }
        // A new nested adapter and layout manager are attached on every bind, both built on the
        // outer adapter's context. The outer click listener is not handed to it.
        CommonAdapter adapter2 = new CommonAdapter(models, adapter.getmContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(adapter.getmContext()));
        recyclerView.setAdapter(adapter2);

        // All five buttons share the outer listener and the same position tag, so the handler
        // tells them apart by the clicked view.
        order_cancel_btn.setTag(position);
        order_cancel_btn.setOnClickListener(adapter.getOnClickListener());

        order_send_btn.setTag(position);
        order_send_btn.setOnClickListener(adapter.getOnClickListener());

        order_take_btn.setTag(position);
        order_take_btn.setOnClickListener(adapter.getOnClickListener());

        confirm_out_btn.setTag(position);
        confirm_out_btn.setOnClickListener(adapter.getOnClickListener());

        confirm_back_btn.setTag(position);
        confirm_back_btn.setOnClickListener(adapter.getOnClickListener());
    }
}
