/*
 * Binds a goods row with image, type tag, model, price, stock, sales count and three action
 * buttons. A bind with exactly one payload refreshes only stock and sale status. Any other payload
 * list, including an empty one, rebuilds the whole row. Every bind re-tags all four clickable
 * views with the position and the adapter's shared listener.
 */
package com.talvotia.store.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvotia.store.R;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.model.ItemGoods;

import java.util.List;

public class ItemGoodsViewHolder extends DiscardBaseViewHolder<ItemGoods> {

    public ItemGoodsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemGoods model, int position, CommonAdapter adapter, List<Integer> payloads) {
        View rootView = getView(R.id.root_view);
        ImageView img = (ImageView) getView(R.id.img);
        TextView goodsName = (TextView) getView(R.id.goods_name);
        TextView typeName = (TextView) getView(R.id.type_name);
        TextView goodsModel = (TextView) getView(R.id.goods_model);
        TextView goodsPrice = (TextView) getView(R.id.goods_price);
        TextView goodsNum = (TextView) getView(R.id.goods_num);
        TextView saleNum = (TextView) getView(R.id.sale_num);
        TextView statusBtn = (TextView) getView(R.id.status_btn);
        TextView deleteBtn = (TextView) getView(R.id.delete_btn);
        TextView changeStockBtn = (TextView) getView(R.id.change_stock);

        // Exactly one payload entry means a partial update: only the stock count and the status
        // button label are redrawn. Text, price, image and type tag keep what the earlier full
        // bind set. A list of size 0 or 2 falls through to the full bind.
        if(payloads.size() == 1){
            // A stock of zero hides the count view. Any other value shows it again, which is
            // needed because a reused holder may have hidden it earlier.
            if(model.getNum() == 0){
                goodsNum.setVisibility(View.GONE);
            }else {
                goodsNum.setVisibility(View.VISIBLE);
            }
            goodsNum.setText(String.valueOf(model.getNum()));

            // Sale status 0 gives the button one label; every other value gives the other label.
            if(model.getSaleStatus() ==0){
                statusBtn.setText("上架");
            }else {
                statusBtn.setText("下架");
            }
        }else {
            // The full bind repeats the stock and status steps of the partial branch, then fills
            // the remaining fields.
            if(model.getNum() == 0){
                goodsNum.setVisibility(View.GONE);
            }else {
                goodsNum.setVisibility(View.VISIBLE);
            }
            goodsNum.setText(String.valueOf(model.getNum()));
            if(model.getSaleStatus() ==0){
                statusBtn.setText("上架");
            }else {
                statusBtn.setText("下架");
            }

            goodsName.setText(model.getName());
            goodsModel.setText(model.getGoodsModel());
            // The price is prefixed with "¥ ", so a price of 25 shows as "¥ 25".
            goodsPrice.setText("¥ " + model.getPrice());
            saleNum.setText(model.getSaleNum());

            Glide.with(adapter.getmContext()).load(model.getImg())
                    .error(R.mipmap.ic_launcher_round)
                    .into(img);

            // An empty type name hides the tag view entirely; a non-empty one sets the text and
            // makes the view visible again.
            if(!model.getTypeName().equals("")){
                typeName.setText(model.getTypeName());
                typeName.setVisibility(View.VISIBLE);
            }else {
                typeName.setVisibility(View.GONE);
            }
        }

        // Tags and listeners are reset after both branches. A partial update thus still records
        // the current position, and the shared listener can tell the row, status, delete and stock
        // buttons apart by the clicked view.
        rootView.setTag(position);
        rootView.setOnClickListener(adapter.getOnClickListener());
        statusBtn.setTag(position);
        statusBtn.setOnClickListener(adapter.getOnClickListener());
        deleteBtn.setTag(position);
        deleteBtn.setOnClickListener(adapter.getOnClickListener());
        changeStockBtn.setTag(position);
        changeStockBtn.setOnClickListener(adapter.getOnClickListener());
    }

}
