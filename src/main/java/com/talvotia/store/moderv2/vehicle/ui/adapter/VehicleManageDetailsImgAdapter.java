/*
 * Shows a list of image URLs, one row each, loading each URL through GlideUtil and showing a tips
 * view on the first row only. A tap on an image goes to the listener set through setOnListener,
 * with the row's position at tap time and the URL bound to that row.
 */
package com.talvotia.store.moderv2.vehicle.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.util.GlideUtil;

import java.util.List;

/**
 * 车辆管理图片
 */
public class VehicleManageDetailsImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private onListener mOnListener;

    public void setOnListener(onListener onListener) {
        mOnListener = onListener;
    }

    public VehicleManageDetailsImgAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String url) {
        GlideUtil.setImageUrl(url,holder.getView(R.id.img));
        // Only adapter position 0 shows the tips view. Every other row hides it, so a recycled
        // view does not carry the tip into a later row.
        holder.getView(R.id.tips).setVisibility(holder.getAdapterPosition() == 0?View.VISIBLE:View.GONE);

        holder.getView(R.id.img).setOnClickListener(v->{
            if (mOnListener != null){
                // The URL is the one captured at bind time, while the position is read at tap
                // time.
                mOnListener.onItemListener(holder.getAdapterPosition(),v,url);
            }
        });
    }


    public interface onListener{
        void onItemListener(int position, View view, String url);
    }

}
