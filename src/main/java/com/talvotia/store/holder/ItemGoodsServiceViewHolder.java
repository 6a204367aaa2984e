/*
 * Binds a service row: image, name, price, a labelled description and a labelled sales count. Taps
 * on the row or its delete button go to the adapter's listener, tagged with the position.
 */
package com.talvotia.store.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvotia.store.R;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.model.ItemGoodsService;

import java.util.List;

public class ItemGoodsServiceViewHolder extends DiscardBaseViewHolder<ItemGoodsService> {
    public ItemGoodsServiceViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemGoodsService model, int position, CommonAdapter adapter, List<Integer> payloads) {
        View rootView = getView(R.id.root_view);
        ImageView img = (ImageView) getView(R.id.service_img);
        TextView name = (TextView) getView(R.id.service_name);
        TextView price = (TextView) getView(R.id.service_price);
        TextView desc = (TextView) getView(R.id.service_desc);
        TextView saleNum = (TextView) getView(R.id.service_sale_num);
        TextView deleteBtn = (TextView) getView(R.id.delete_btn);

        // If the image fails to load, the launcher icon is shown in its place.
        Glide.with(adapter.getmContext()).load(model.getImg())
                .error(R.mipmap.ic_launcher_round)
                .into(img);

        name.setText(model.getName());
        price.setText(model.getPrice());
        // The description and sales count are shown after fixed label prefixes. For example, a
        // sale count of 12 renders as "已售 12".
        desc.setText("服务描述: " + model.getDesc());
        saleNum.setText("已售 " + model.getSaleNum());

        // Both clickable views share one listener, so the handler must tell row taps from delete
        // taps by the view itself. The tag supplies the position.
        rootView.setTag(position);
        rootView.setOnClickListener(adapter.getOnClickListener());
        deleteBtn.setTag(position);
        deleteBtn.setOnClickListener(adapter.getOnClickListener());
    }
}
