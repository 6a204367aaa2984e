/*
 * Builds the home screen's two-column grid of feature tiles and opens the matching screen when a
 * tile is tapped. A tile is shown only when the business flag for its group on the user info
 * equals 1. onViewCreated first fills mHomeBeans from three parallel arrays, then creates the
 * adapter over that list and wires the click handler. When no user info is available, the stored
 * login data is wiped and the app returns to the login screen instead.
 */
package com.talvotia.store.moderv2.home.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.igexin.sdk.PushManager;
import com.talvotia.store.R;
import com.talvotia.store.activity.LoginActivity;
import com.talvotia.store.activity.OrderListActivity;
import com.talvotia.store.activity.RepairmanMngActivity;
import com.talvotia.store.activity.ShopActivity;
import com.talvotia.store.base.fragment.BaseMVPFragment;
import com.talvotia.store.entity.HomeItemIconBean;
import com.talvotia.store.moderv2.home.ui.adapter.HomeAdapter;
import com.talvotia.store.moderv2.vehicle.ui.activity.VehicleDataStatisticsActivity;
import com.talvotia.store.moderv2.vehicle.ui.activity.VehicleManageActivity;
import com.talvotia.store.moderv2.vehicle.ui.activity.VehicleOrderListActivity;
import com.talvotia.store.util.ActivityManageUtils;
import com.talvotia.store.util.IntentUtils;
import com.talvotia.store.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMVPFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Each drawable id doubles as the tile's key in both the filter switch and the click switch,
     * so a new tile needs a case in each.
     */
    private int[] mImageRes = {
            R.drawable.ic_zucheguanli,
            R.drawable.ic_zuchedingdan,
            R.drawable.ic_dianpuguanli,
            R.drawable.ic_dianpudingdan,
            R.drawable.ic_xiugeguanli,
            R.drawable.ic_weixiudingdan,
            R.drawable.ic_shujutongji,
    };
    /**
     * Titles and tips are matched to mImageRes by index, so all three arrays must keep the same
     * length and order.
     */
    private String[] mNameText = {"租车管理","租车订单","店铺管理","订单管理","修哥管理","维修订单","数据统计",};
    private String[] mTpisText = {"管理店铺车辆","查看租车订单","管理品牌和商品","查看店铺订单","管理绑定的修哥","查看修哥维修订单","查看店铺收益"};
    private List<HomeItemIconBean> mHomeBeans = new ArrayList<>();

    @Override
    protected int childLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHomeData();
        initRecyclerView();
    }

    private void setHomeData() {
        // Clearing first keeps repeated calls from duplicating tiles. Kept tiles follow array
        // order: with ifCarBiz and ifRepairBiz equal to 1 and ifMallBiz anything else, the list
        // holds the entries at indexes 0, 1, 4, 5 and 6.
        mHomeBeans.clear();
        if (mUserInfo != null) {
            for (int i = 0; i < mImageRes.length; i++) {
                switch (mImageRes[i]) {
                    case R.drawable.ic_zucheguanli:
                    case R.drawable.ic_zuchedingdan:
                    case R.drawable.ic_shujutongji:
                        // Only a flag of exactly 1 shows the group's tiles; 0 or any other value
                        // hides them.
                        if (mUserInfo.ifCarBiz == 1) {
                            mHomeBeans.add(new HomeItemIconBean(mImageRes[i], mNameText[i], mTpisText[i]));
                        }
                        break;
                    case R.drawable.ic_dianpuguanli:
                    case R.drawable.ic_dianpudingdan:
                        if (mUserInfo.ifMallBiz == 1) {
                            mHomeBeans.add(new HomeItemIconBean(mImageRes[i], mNameText[i], mTpisText[i]));
                        }
                        break;
                    case R.drawable.ic_xiugeguanli:
                    case R.drawable.ic_weixiudingdan:
                        if (mUserInfo.ifRepairBiz == 1) {
                            mHomeBeans.add(new HomeItemIconBean(mImageRes[i], mNameText[i], mTpisText[i]));
                        }
                        break;
                }
            }
        }
        else {
            // Missing user info is treated as a broken session; the grid is still built
            // afterwards, but over an empty list.
            showLoin();
        }
    }

    private void initRecyclerView() {
        // With two columns, five tiles fill three rows and the last row holds one tile.
        GridLayoutManager manager = new GridLayoutManager(mActivity,2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        HomeAdapter homeAdapter = new HomeAdapter(R.layout.item_home_layout,mHomeBeans);
        mRecyclerView.setAdapter(homeAdapter);
        // The listener is set right after setAdapter, before any layout pass binds rows, so every
        // row gets it. Tiles are told apart by their icon id; the ic_weixiudingdan tile opens the
        // same OrderListActivity as ic_dianpudingdan but adds an index extra of 6.
        homeAdapter.setOnListener(bean -> {
            switch (bean.Image){
                case R.drawable.ic_shujutongji:
                    startActivity(new Intent(mActivity, VehicleDataStatisticsActivity.class));
                    break;
                case R.drawable.ic_zuchedingdan:
                    startActivity(new Intent(mActivity, VehicleOrderListActivity.class));
                    break;
                case R.drawable.ic_zucheguanli:
                    startActivity(new Intent(mActivity, VehicleManageActivity.class));
                    break;
                case R.drawable.ic_dianpudingdan:
                    //订单管理
                    startActivity(new Intent(mActivity, OrderListActivity.class));
                    break;
                case R.drawable.ic_xiugeguanli:
                    //修哥管理
                    startActivity(new Intent(mActivity, RepairmanMngActivity.class));
                    break;
                case R.drawable.ic_dianpuguanli:
                    //店铺管理
                    startActivity(new Intent(mActivity, ShopActivity.class));
                    break;
                case R.drawable.ic_weixiudingdan:
                    startActivity(new Intent(mContext, OrderListActivity.class).putExtra("index",6));
                    break;
            }
        });
    }

    /**
     * Logs out locally: resets the stored login flag, token, user JSON and phone, sets the user id
     * to -1, stops the push service, shows an error message, finishes activities through
     * ActivityManageUtils.finishAll and opens LoginActivity.
     */
    private void showLoin() {
        SpUtils.putBooleanValue(mContext,"sp_user_info", "key_had_login",false);
        SpUtils.putStringValue(mContext,"sp_user_info", "key_token","");
        SpUtils.putStringValue(mContext,"uese_json", "uese_json","");
        SpUtils.putStringValue(mContext,"sp_user_info", "key_user_phone","");
        SpUtils.putLongValue(mContext,"sp_user_info", "key_user_id",-1L);
        PushManager.getInstance().stopService(mContext);
        showError("数据异常,请重新登录");
        ActivityManageUtils.finishAll();
        IntentUtils.startActivity(mContext, LoginActivity.class);
    }
}
