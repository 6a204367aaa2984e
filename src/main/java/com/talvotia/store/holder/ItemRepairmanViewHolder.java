/*
 * Binds a repairman row: photo, name and phone, with the row and its delete button reporting taps
 * to the adapter's shared listener.
 */
package com.talvotia.store.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvotia.store.R;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.model.ItemRepairman;

import java.util.List;

public class ItemRepairmanViewHolder extends DiscardBaseViewHolder<ItemRepairman> {
    public ItemRepairmanViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemRepairman model, int position, CommonAdapter adapter, List<Integer> payloads) {
        View rootView = getView(R.id.root_view);
        View deleteBtn = getView(R.id.delete_btn);
        ImageView img = (ImageView) getView(R.id.img);
        TextView name = (TextView) getView(R.id.name);
        TextView phone = (TextView) getView(R.id.phone);

        // The photo is loaded asynchronously with the adapter's context; if loading fails, the
        // launcher icon is shown.
        Glide.with(adapter.getmContext()).load(model.getImg())
                .error(R.mipmap.ic_launcher_round)
                .into(img);

        name.setText(model.getName());
        phone.setText(model.getPhone());

        // Both views carry the row position as their tag and use the same listener. The handler
        // must distinguish a row tap from a delete tap by the view that was clicked.
        rootView.setTag(position);
        rootView.setOnClickListener(adapter.getOnClickListener());
        deleteBtn.setTag(position);
        deleteBtn.setOnClickListener(adapter.getOnClickListener());

    }
}
