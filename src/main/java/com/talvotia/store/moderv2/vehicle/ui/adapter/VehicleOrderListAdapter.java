/*
 * Fills one rental-order card per record with the spec photo, spec name and the renter's name and
 * phone. The order status then chooses the status label, its color and what the day line says.
 * Taps on the whole card go to the listener set through setOnListener.
 */
package com.talvotia.store.moderv2.vehicle.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.CarOrderListBean;
import com.talvotia.store.util.GlideUtil;

import java.util.List;

/**
 * 租车订单
 */
public class VehicleOrderListAdapter extends BaseQuickAdapter<CarOrderListBean.RecordsBean, BaseViewHolder> {

    /**
     * Null until setOnListener is called; the card's click handler checks it, so taps before then
     * do nothing.
     */
    private onListener mOnListener;

    public void setOnListener(onListener onListener) {
        mOnListener = onListener;
    }

    public VehicleOrderListAdapter(int layoutResId, @Nullable List<CarOrderListBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CarOrderListBean.RecordsBean bean) {
        GlideUtil.setImageUrl(bean.getSpecPhoto(),holder.getView(R.id.specPhoto));
        holder.setText(R.id.specName,bean.getSpecName() + "");
        holder.setText(R.id.name,"租车用户：" + bean.getUserName());
        holder.setText(R.id.phone,"联系方式：" + bean.getUserPhone());

        TextView orderStatus = holder.getView(R.id.orderStatus);
        // Status 2 means renting and shows days left; 3 means overdue and shows overdue days; 4
        // means completed and shows the return time. For example, status 3 with overDays 2 shows
        // "逾期天数：2天" in color_F54A45.
        switch (bean.getOrderStatus()){
            case 2:
                orderStatus.setText("租赁中");
                orderStatus.setTextColor(mContext.getResources().getColor(R.color.color_Main));
                holder.setText(R.id.day,"剩余租期：" + bean.getSurplusDays() + "天");
                break;
            case 3:
                orderStatus.setText("已逾期");
                orderStatus.setTextColor(mContext.getResources().getColor(R.color.color_F54A45));
                holder.setText(R.id.day,"逾期天数：" + bean.getOverDays() + "天" );
                break;
            case 4:
                orderStatus.setText("已完成");
                orderStatus.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                // The return time is shown as the string it arrives in, with no date reformatting.
                holder.setText(R.id.day,"还车时间：" + bean.getRefundTime());
                break;
        }

        // The listener gets the position read at tap time, the tapped card view and the bean bound
        // to the row.
        holder.getView(R.id.root_view).setOnClickListener(v->{
            if (mOnListener != null){
                mOnListener.onItemListener(holder.getAdapterPosition(),v,bean);
            }
        });
    }

    public interface onListener{
        void onItemListener(int position, View view, CarOrderListBean.RecordsBean bean);
    }

}
