/*
 * Binds a goods-category row with its image, name, status text and a button whose label comes from
 * the model. Both the row and the button report clicks to the adapter's shared listener.
 */
package com.talvotia.store.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvotia.store.R;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.model.ItemGoodsCategory;

import java.util.List;

public class ItemGoodsCategoryViewHolder extends DiscardBaseViewHolder<ItemGoodsCategory> {
    public ItemGoodsCategoryViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemGoodsCategory model, int position, CommonAdapter adapter, List<Integer> payloads) {
        View rootView = getView(R.id.root_view);
        ImageView img = (ImageView) getView(R.id.img);
        TextView name = (TextView) getView(R.id.name);
        TextView status = (TextView) getView(R.id.status);
        TextView deleteBtn = (TextView) getView(R.id.delete_btn);

        // Uses the launcher icon as the error image, so a failed load still shows a picture.
        Glide.with(adapter.getmContext()).load(model.getImg())
                .error(R.mipmap.ic_launcher_round)
                .into(img);

        name.setText(model.getName());
        status.setText(model.getStatusStr());
        deleteBtn.setText(model.getBtnText());

        // The row and its delete button carry the same position tag and the same listener. The
        // listener therefore has to tell them apart by the clicked view, while the tag gives the
        // row.
        rootView.setTag(position);
        rootView.setOnClickListener(adapter.getOnClickListener());
        deleteBtn.setTag(position);
        deleteBtn.setOnClickListener(adapter.getOnClickListener());
    }
}
