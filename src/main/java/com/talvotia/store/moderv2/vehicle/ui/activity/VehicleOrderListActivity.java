/*
 * Shows a paged, pull-to-refresh list of vehicle rental orders, filtered by one of four tabs held
 * in type (1 to 4). Requests go through VehicleOrderListPresenter.showCarOrderList with a refresh
 * flag and the current type. The presenter calls back getCarOrderList, which edits mListBaens in
 * place, and then success, which tells the adapter to redraw; the adapter shares that same list.
 * The first page is reloaded every time the activity resumes and whenever a tab is tapped. Tapping
 * an order opens VehicleOrderDetailsActivity for that order's id.
 */
package com.talvotia.store.moderv2.vehicle.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.store.R;
import com.talvotia.store.base.activity.BaseMVPActivity;
import com.talvotia.store.entity.CarOrderListBean;
import com.talvotia.store.moderv2.vehicle.contract.VehicleOrderListContract;
import com.talvotia.store.moderv2.vehicle.presenter.VehicleOrderListPresenter;
import com.talvotia.store.moderv2.vehicle.ui.adapter.VehicleOrderListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class VehicleOrderListActivity extends BaseMVPActivity implements VehicleOrderListContract.VehicleOrderListView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.all_tv)
    TextView mAllTv;
    @BindView(R.id.all_line)
    FrameLayout mAllLine;
    @BindView(R.id.lease_tv)
    TextView mLeaseTv;
    @BindView(R.id.lease_line)
    FrameLayout mLeaseLine;
    @BindView(R.id.overdue_tv)
    TextView mOverdueTv;
    @BindView(R.id.overdue_line)
    FrameLayout mOverdueLine;
    @BindView(R.id.complete_tv)
    TextView mCompleteTv;
    @BindView(R.id.complete_line)
    FrameLayout mCompleteLine;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Selected filter: 1 all, 2 lease, 3 overdue, 4 complete, matching the tab buttons in
     * onViewClicked; it is sent with every request.
     */
    private int type = 1;
    private VehicleOrderListPresenter mPresenter;
    private VehicleOrderListAdapter mAdapter;
    /**
     * The adapter is given this exact list instance, so it must only be cleared and appended to,
     * never reassigned, or the adapter would keep showing the old list.
     */
    private List<CarOrderListBean.RecordsBean> mListBaens = new ArrayList<>();

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_vehicleorderlist;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.app_toolbar)
                .navigationBarColor(R.color.color_FFF)
                .statusBarDarkFont(true) //状态栏字体是深色，不写默认为黑色
                .init();
        // mToolbar comes from the base activity; its back arrow just closes this screen.
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter receives this view for its callbacks. No data is requested here: the first
        // load happens in onResume.
        mPresenter = new VehicleOrderListPresenter(VehicleOrderListActivity.this);
        mPresenter.onStart();
        setRefreshListener();
    }

    private void setRefreshListener() {
        mRefreshLayout.setOnRefreshListener(VehicleOrderListActivity.this);
        mRefreshLayout.setOnLoadMoreListener(VehicleOrderListActivity.this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Built on the shared mListBaens, so anything getCarOrderList adds appears after the
        // adapter is notified.
        mAdapter = new VehicleOrderListAdapter(R.layout.item_vehicleorderlist_layout, mListBaens);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnListener((position, itemView, bean) -> {
            // The order id is passed under the key "carRentOrderId"; the details screen must read
            // the same key.
            startActivity(new Intent(mActivity, VehicleOrderDetailsActivity.class).putExtra("carRentOrderId", bean.getId()));
        });
        // Shown by the adapter in place of rows while the list is empty, for example after a
        // refresh that returns no records.
        View view = View.inflate(mActivity, R.layout.empty_view, null);
        ImageView img = view.findViewById(R.id.img);
        TextView tv = view.findViewById(R.id.tv);
        img.setImageResource(R.drawable.ic_myaccount_null);
        tv.setText("暂无记录");
        mAdapter.setEmptyView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground, including coming back from the details screen, reloads
        // page one for the current tab.
        requestMessage(true);
    }

    @Override
    public void success(int requestType) {
        // Only request type 1 redraws the list; any other value is ignored.
        if (requestType == 1) {
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestMessage(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Passing false tells the presenter to fetch the next page so the results are added after
        // the current rows.
        requestMessage(false);
    }

    private void requestMessage(boolean isRefresh) {
        mPresenter.showCarOrderList(isRefresh, mRefreshLayout, type);
    }

    @Override
    public void getCarOrderList(CarOrderListBean carOrderListBean, boolean isFresh) {
        // A refresh turns load-more back on and empties the list before the new page is added, so
        // pages from an earlier tab or load do not remain.
        if (isFresh) {
            mRefreshLayout.setEnableLoadMore(true);
            mListBaens.clear();
        }
        // A null result adds nothing; after a refresh that leaves the list empty, so the empty
        // view appears.
        if (carOrderListBean != null) {
            mListBaens.addAll(carOrderListBean.getRecords());
            // Ten records means a full page. Any other count, for example 7, is treated as the
            // last page and turns load-more off. A final page of exactly 10 leaves it on, so one
            // more load is made, which returns fewer than 10 and then turns it off.
            if (carOrderListBean.getRecords().size() != 10) {
                mRefreshLayout.setEnableLoadMore(false);
            }
        }
    }


    /**
     * Clicks from any other view fall through the switch and change nothing.
     */
    @OnClick({R.id.all_btn, R.id.lease_btn, R.id.overdue_btn, R.id.complete_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_btn:
                // Tapping the tab that is already selected still restyles the tabs and reloads
                // page one.
                type = 1;
                setTabStyle();
                break;
            case R.id.lease_btn:
                type = 2;
                setTabStyle();
                break;
            case R.id.overdue_btn:
                type = 3;
                setTabStyle();
                break;
            case R.id.complete_btn:
                type = 4;
                setTabStyle();
                break;
        }
    }

    /**
     * Highlights the tab matching type with app_color text and underline, and resets the other
     * three to grey text with a white underline.
     */
    private void setTabStyle() {
        // A type outside 1 to 4 changes no styling but still triggers the reload below.
        switch (type) {
            case 1:
                mAllTv.setTextColor(getResources().getColor(R.color.app_color));
                mAllLine.setBackgroundResource(R.color.app_color);

                mLeaseTv.setTextColor(getResources().getColor(R.color.color_646A73));
                mLeaseLine.setBackgroundResource(R.color.color_FFF);

                mOverdueTv.setTextColor(getResources().getColor(R.color.color_646A73));
                mOverdueLine.setBackgroundResource(R.color.color_FFF);

                mCompleteTv.setTextColor(getResources().getColor(R.color.color_646A73));
                mCompleteLine.setBackgroundResource(R.color.color_FFF);
                break;
            case 2:
                mAllTv.setTextColor(getResources().getColor(R.color.color_646A73));
                mAllLine.setBackgroundResource(R.color.color_FFF);

                mLeaseTv.setTextColor(getResources().getColor(R.color.app_color));
                mLeaseLine.setBackgroundResource(R.color.app_color);

                mOverdueTv.setTextColor(getResources().getColor(R.color.color_646A73));
                mOverdueLine.setBackgroundResource(R.color.color_FFF);

                mCompleteTv.setTextColor(getResources().getColor(R.color.color_646A73));
                mCompleteLine.setBackgroundResource(R.color.color_FFF);
                break;
            case 3:
                mAllTv.setTextColor(getResources().getColor(R.color.color_646A73));
                mAllLine.setBackgroundResource(R.color.color_FFF);

                mLeaseTv.setTextColor(getResources().getColor(R.color.color_646A73));
                mLeaseLine.setBackgroundResource(R.color.color_FFF);

                mOverdueTv.setTextColor(getResources().getColor(R.color.app_color));
                mOverdueLine.setBackgroundResource(R.color.app_color);

                mCompleteTv.setTextColor(getResources().getColor(R.color.color_646A73));
                mCompleteLine.setBackgroundResource(R.color.color_FFF);
                break;
            case 4:
                mAllTv.setTextColor(getResources().getColor(R.color.color_646A73));
                mAllLine.setBackgroundResource(R.color.color_FFF);

                mLeaseTv.setTextColor(getResources().getColor(R.color.color_646A73));
                mLeaseLine.setBackgroundResource(R.color.color_FFF);

                mOverdueTv.setTextColor(getResources().getColor(R.color.color_646A73));
                mOverdueLine.setBackgroundResource(R.color.color_FFF);

                mCompleteTv.setTextColor(getResources().getColor(R.color.app_color));
                mCompleteLine.setBackgroundResource(R.color.app_color);
                break;
        }

        // Refreshing with the new type clears the old tab's rows before the new results arrive.
        requestMessage(true);
    }
}
