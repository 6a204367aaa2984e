/*
 * Binds a brand row: the brand image is loaded asynchronously, the name is set as text, and the
 * whole row is wired to the adapter's shared click listener.
 */
package com.talvotia.store.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvotia.store.R;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.model.ItemGoodsBrand;

import java.util.List;

public class ItemGoodsBrandViewHolder extends DiscardBaseViewHolder<ItemGoodsBrand> {
    public ItemGoodsBrandViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemGoodsBrand model, int position, CommonAdapter adapter, List<Integer> payloads) {
        View rootView = getView(R.id.root_view);
        ImageView img = (ImageView) getView(R.id.brand_img);
        TextView name = (TextView) getView(R.id.brand_name);

        // Glide loads the brand image using the adapter's context and shows the launcher icon if
        // the load fails, so a broken URL still leaves a visible image.
        Glide.with(adapter.getmContext()).load(model.getImg())
                .error(R.mipmap.ic_launcher_round)
                .into(img);

        name.setText(model.getName());

        // The position tag lets the listener, which is shared by every row, find out which item
        // was tapped from the clicked view.
        rootView.setTag(position);
        rootView.setOnClickListener(adapter.getOnClickListener());
    }
}
