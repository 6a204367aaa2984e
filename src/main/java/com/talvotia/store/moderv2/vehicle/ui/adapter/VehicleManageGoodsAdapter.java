/*
 * Binds each package from a car's info to a row showing its name, rent and deposit; it sets no
 * click handlers.
 */
package com.talvotia.store.moderv2.vehicle.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvotia.store.R;
import com.talvotia.store.entity.CarInfoBean;

import java.util.List;

/**
 * 车辆管理
 */
public class VehicleManageGoodsAdapter extends BaseQuickAdapter<CarInfoBean.PackageVosBean, BaseViewHolder> {


    public VehicleManageGoodsAdapter(int layoutResId, @Nullable List<CarInfoBean.PackageVosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CarInfoBean.PackageVosBean bean) {
        holder.setText(R.id.packageName_tv,bean.getPackageName() + "");
        // Rent and deposit are appended as they are, after a yuan sign and without NumUtil
        // formatting, so they appear exactly as the getters' values convert to text.
        holder.setText(R.id.packagePrice_tv,"租金：￥" + bean.getPackagePrice() );
        holder.setText(R.id.deposit_tv,"押金：￥" + bean.getDeposit());

    }


}
