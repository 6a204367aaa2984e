/*
 * Binds each HomeItemIconBean to a grid row, filling its icon, title and tip text, and forwards
 * row taps to one registered listener along with the tapped bean. The listener is read when a row
 * is bound, so rows bound before setOnListener is called get no tap handler.
 */
package com.talvotia.store.moderv2.home.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.HomeItemIconBean;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeItemIconBean, BaseViewHolder> {
    public HomeAdapter(int layoutResId, List<HomeItemIconBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder holder, HomeItemIconBean bean) {
        holder.setImageResource(R.id.img, bean.Image);
        holder.setText(R.id.name, bean.name);
        holder.setText(R.id.tips, bean.tips);
        if (mOnListener != null) {
            holder.getView(R.id.item_root_view).setOnClickListener(view -> mOnListener.onItemListener(bean));
        }
    }
    private HomeAdapter.onListener mOnListener;
    public void setOnListener(onListener listener){
        this.mOnListener = listener;
    }
    public interface onListener{
        void onItemListener(HomeItemIconBean item);
    }

}
