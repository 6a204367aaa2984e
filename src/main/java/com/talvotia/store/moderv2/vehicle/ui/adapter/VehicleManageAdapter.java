/*
 * Renders one vehicle card per entry: it sets the texts and the image, then picks which views show
 * by whether a package is bound and by carStatus. A flag shared by all rows, set through
 * isEdit(boolean), decides whether each row's selection icon shows. The select icon, the edit
 * button and the whole card each report clicks to the one listener registered through
 * setOnListener, passing the row's adapter position at click time and the bound bean.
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
import com.talvotia.store.entity.VehicleManageListBean;
import com.talvotia.store.util.GlideUtil;
import com.talvotia.store.util.NumUtil;
import com.talvotia.store.util.StringUtils;
import com.talvotia.store.util.TimeUtils;

import java.util.List;

/**
 * 车辆管理
 */
public class VehicleManageAdapter extends BaseQuickAdapter<VehicleManageListBean, BaseViewHolder> {

    /**
     * Stays null until setOnListener is called; every click handler checks it, so clicks before
     * registration do nothing.
     */
    private onListener mOnListener;

    public void setOnListener(onListener onListener) {
        mOnListener = onListener;
    }

    public VehicleManageAdapter(int layoutResId, @Nullable List<VehicleManageListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VehicleManageListBean bean) {
        // Every view is fetched up front because the status switch below toggles them.
        View priceLayout = holder.getView(R.id.price_layout);
        View unbound = holder.getView(R.id.unbound_tv);
        TextView frameNumber = holder.getView(R.id.frame_number);
        TextView tipsTime = holder.getView(R.id.tips_time);
        TextView mileage = holder.getView(R.id.mileage);
        TextView currentLocation = holder.getView(R.id.currentLocation);
        View bottomLayout = holder.getView(R.id.bottom_layout);
        TextView editBtn = holder.getView(R.id.edit_btn);

        GlideUtil.setImageUrl(bean.getSpecPhoto(),holder.getView(R.id.img));
        holder.setText(R.id.name,bean.getSpecName() + "");
        holder.setText(R.id.packagePrice, NumUtil.customFormat00(bean.getPackagePrice()));

        frameNumber.setText("车架号：" + bean.getCarNo()); //车架号
        holder.setText(R.id.vehicle_number,"车辆编码：" + bean.getUeSn());
        holder.setText(R.id.gps_number,"GPS编号：" + bean.getGpsNo());
        mileage.setText("行驶里程：" + bean.getMileage());
        currentLocation.setText("当前定位：" + bean.getCurrentLocation());
        holder.setText(R.id.userName,"租户：" + bean.getUserName());
        // The lease line is filled only when endTime is non-empty: the date string is turned into
        // a timestamp and reformatted as year-month-day before the expiry suffix. Otherwise the
        // text is set to empty, so a recycled row keeps no old date.
        holder.setText(R.id.endTime,!StringUtils.isEmptys(bean.getEndTime())?
                "租期：" + com.talvotia.store.util.TimeUtils.getDateformat_Y_M_D(com.talvotia.store.util.TimeUtils.dateToTimestamp(bean.getEndTime())) + "到期"
                :"");
        // ifBindPackage 1 shows the price block and hides the unbound label; every other value
        // does the reverse, so exactly one of the two is visible.
        if (bean.getIfBindPackage() == 1){
            priceLayout.setVisibility(View.VISIBLE);
            unbound.setVisibility(View.GONE);
        }else {
            priceLayout.setVisibility(View.GONE);
            unbound.setVisibility(View.VISIBLE);
        }

        // Statuses 1 and 2 show the frame number and the edit button and hide the day, mileage,
        // location and bottom views. Statuses 3 and 4 do the reverse. Each of the four branches
        // sets all six toggled views because rows are recycled.
        switch (bean.getCarStatus()){
            case 1:
                frameNumber.setVisibility(View.VISIBLE);
                tipsTime.setVisibility(View.GONE);
                mileage.setVisibility(View.GONE);
                currentLocation.setVisibility(View.GONE);
                editBtn.setVisibility(View.VISIBLE); //编辑按钮
                // Status 1 offers the put-on-shelf action and status 2 the take-off-shelf action;
                // both go through onEditBtnListener, which receives the bean and can read its
                // carStatus.
                editBtn.setText("上架");
                bottomLayout.setVisibility(View.GONE);
                break;
            case 2:
                frameNumber.setVisibility(View.VISIBLE);
                tipsTime.setVisibility(View.GONE);
                mileage.setVisibility(View.GONE);
                currentLocation.setVisibility(View.GONE);
                editBtn.setVisibility(View.VISIBLE);
                editBtn.setText("下架");
                bottomLayout.setVisibility(View.GONE);
                break;
            case 3: //即将到期
                frameNumber.setVisibility(View.GONE);
                tipsTime.setVisibility(View.VISIBLE);
                mileage.setVisibility(View.VISIBLE);
                currentLocation.setVisibility(View.VISIBLE);
                editBtn.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                // For example, surplusDays 5 gives "剩余5天" in the color_FF8800 resource. Status 4
                // below shows overDays in color_F54A45 instead.
                tipsTime.setText("剩余" + bean.getSurplusDays() + "天");
                tipsTime.setTextColor(mContext.getResources().getColor(R.color.color_FF8800));
                break;
            case 4: //已逾期
                frameNumber.setVisibility(View.GONE);
                tipsTime.setVisibility(View.VISIBLE);
                mileage.setVisibility(View.VISIBLE);
                currentLocation.setVisibility(View.VISIBLE);
                editBtn.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                tipsTime.setText("已逾期" + bean.getOverDays() + "天");
                tipsTime.setTextColor(mContext.getResources().getColor(R.color.color_F54A45));
                break;
        }


        ImageView select = holder.getView(R.id.select);
        // The icon only mirrors the bean's isSelect flag and the adapter never changes that flag,
        // so a tap changes the icon only after the bean is updated and the row is bound again.
        select.setImageResource(bean.isSelect()?R.drawable.ic_selecet:R.drawable.ic_unselecet);
        // In normal mode the icon is hidden, so it cannot be tapped, but the bean's selection flag
        // is kept.
        select.setVisibility(isEdit?View.VISIBLE:View.GONE);

        select.setOnClickListener(v->{
            if (mOnListener != null){
                // The position is read when the click happens rather than captured at bind time,
                // so it stays correct after items above are inserted or removed. It can be
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                mOnListener.onSelectListener(holder.getAdapterPosition(),bean);
            }
        });

        editBtn.setOnClickListener(v->{
            if (mOnListener != null){
                mOnListener.onEditBtnListener(holder.getAdapterPosition(),bean);
            }
        });

        holder.getView(R.id.root_view).setOnClickListener(v->{
            if (mOnListener != null){
                mOnListener.onItemListener(holder.getAdapterPosition(),v,bean);
            }
        });
    }

    /**
     * Shared by all rows; toggling it rebinds the whole list because each row's select icon
     * depends on it.
     */
    private boolean isEdit;

    /**
     * notifyDataSetChanged runs even when the value is unchanged, so every call rebinds all rows.
     */
    public void isEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * onEditBtnListener and onSelectListener get the position and bean; onItemListener also
     * receives the tapped card view.
     */
    public interface onListener{
        void onEditBtnListener(int position, VehicleManageListBean bean);
        void onItemListener(int position, View view, VehicleManageListBean bean);
        void onSelectListener(int position, VehicleManageListBean bean);
    }

}
