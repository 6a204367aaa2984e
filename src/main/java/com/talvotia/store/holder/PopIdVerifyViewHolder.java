/*
 * Binds one option in a popup list: the option name is shown and the chosen option is highlighted
 * by text colour. The row reports taps to the adapter's shared listener, tagged with its position.
 */
package com.talvotia.store.holder;

import android.view.View;
import android.widget.TextView;

import com.talvotia.store.R;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.model.PopBean;

import java.util.List;

public class PopIdVerifyViewHolder extends DiscardBaseViewHolder<PopBean> {

    public PopIdVerifyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(PopBean model, int position, CommonAdapter adapter, List<Integer> payloads) {
        final TextView itemView = (TextView) getView(R.id.pop_item);
        View rootView = getView(R.id.root_view);

        itemView.setText(model.getItemName());
        // A selected option is drawn in red and any other in black. Setting both cases matters
        // because reused holders would otherwise keep a previous option's red text.
        if(model.isSelected()){
            itemView.setTextColor(adapter.getmContext().getResources().getColor(R.color.red));
        }else {
            itemView.setTextColor(adapter.getmContext().getResources().getColor(R.color.black));
        }

        // The position tag lets the shared listener know which option was picked.
        rootView.setTag(position);
        rootView.setOnClickListener(adapter.getOnClickListener());
    }
}
