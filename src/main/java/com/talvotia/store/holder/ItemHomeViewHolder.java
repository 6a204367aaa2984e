/*
 * Binds a home menu tile: an icon drawn from a resource id, a title and a content line. The tile
 * is tagged with its position and wired to the adapter's shared click listener.
 */
package com.talvotia.store.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvotia.store.R;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.model.ItemHome;

import java.util.List;

public class ItemHomeViewHolder extends DiscardBaseViewHolder<ItemHome> {
    public ItemHomeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemHome model, int position, CommonAdapter adapter, List<Integer> payloads) {
        View homeView = getView(R.id.home_view);
        ImageView img = (ImageView) getView(R.id.imIcon);
        TextView title = (TextView) getView(R.id.tvMyTtile);
        TextView content = (TextView) getView(R.id.tvContent);

        // getIdImg is used as a drawable resource id and applied as the background, so this tile's
        // image comes from app resources rather than a URL.
        img.setBackgroundResource(model.getIdImg());
        title.setText(model.getTitle());
        content.setText(model.getContent());

        // The position tag is how the shared listener learns which tile was tapped.
        homeView.setTag(position);
        homeView.setOnClickListener(adapter.getOnClickListener());
    }
}
