/*
 * Binds one entry of a goods-type list, showing its name and marking the selected entry by
 * background colour; taps reach the adapter's listener tagged with the position.
 */
package com.talvotia.store.holder;

import android.view.View;
import android.widget.TextView;

import com.talvotia.store.R;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.model.ItemGoodsType;

import java.util.List;

public class ItemGoodsTypeViewHolder extends DiscardBaseViewHolder<ItemGoodsType> {
    public ItemGoodsTypeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(ItemGoodsType model, int position, CommonAdapter adapter, List<Integer> payloads) {
        final View rootView = getView(R.id.root_view);
        final TextView typeName = (TextView) getView(R.id.type_name);

        typeName.setText(model.getName());
        // The colour is set in both branches because the holder is reused. Without the else, a row
        // that was once selected would keep its white background after being rebound to an
        // unselected type.
        if(model.isSelected()){
            rootView.setBackgroundColor(adapter.getmContext().getResources().getColor(R.color.white));
        }else {
            rootView.setBackgroundColor(adapter.getmContext().getResources().getColor(R.color.appbgcolor));
        }

        // The position tag tells the shared listener which type was tapped.
        rootView.setTag(position);
        rootView.setOnClickListener(adapter.getOnClickListener());
    }
}
