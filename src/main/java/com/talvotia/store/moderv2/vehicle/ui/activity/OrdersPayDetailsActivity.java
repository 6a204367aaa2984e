/*
 * Shows the rent-payment detail entries of one order, chosen by the "orderId" intent extra, in a
 * plain list with no pull-to-refresh or paging. initView builds the presenter and wires the
 * adapter to mListBaens, and every onResume asks the presenter for the details again.
 * getOrdersPayDetails only refills the shared list, while success with type 1 redraws the adapter,
 * so the rows appear only once both have run.
 */
package com.talvotia.store.moderv2.vehicle.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.store.R;
import com.talvotia.store.base.activity.BaseMVPActivity;
import com.talvotia.store.entity.OrdersPayDetailsBean;
import com.talvotia.store.moderv2.vehicle.contract.OrdersPayDetailsContract;
import com.talvotia.store.moderv2.vehicle.presenter.OrdersPayDetailsPresenter;
import com.talvotia.store.moderv2.vehicle.ui.adapter.OrdersPayDetailsListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 租金明细
 */
public class OrdersPayDetailsActivity extends BaseMVPActivity implements OrdersPayDetailsContract.OrdersPayDetailsView {

    private OrdersPayDetailsPresenter mPresenter;


    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;

    private OrdersPayDetailsListAdapter mAdapter;
    /**
     * The adapter holds this same list object, so it is refilled in place rather than reassigned.
     */
    private List<OrdersPayDetailsBean> mListBaens = new ArrayList<>();
    private String mOrderId;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.app_toolbar)
                .navigationBarColor(R.color.color_FFF)
                .statusBarDarkFont(true)
                .init();
        // The toolbar's back arrow closes the screen.
        mToolbar.setNavigationOnClickListener(view -> finish());
        mTitle.setText("租金明细");
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extra can be null if the caller did not set it, and it is passed on to the presenter
        // unchanged.
        mOrderId = getIntent().getStringExtra("orderId");
        mPresenter = new OrdersPayDetailsPresenter(this);
        mPresenter.onStart();
        setRefreshListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again each time the screen comes back to the foreground, not only on
        // first open.
        requestMessage(true);
    }

    private void setRefreshListener() {
        // Both gestures are off, so the layout is only handed to the presenter and never triggers
        // loads itself.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new OrdersPayDetailsListAdapter(R.layout.item_orderspaydetails_layout, mListBaens);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void success(int type) {
        // Other type values are ignored and leave the list on screen unchanged.
        if (type == 1) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void requestMessage(boolean isRefresh) {
        mPresenter.showOrdersPayDetails(isRefresh, mRefreshLayout, mOrderId);
    }

    @Override
    public void getOrdersPayDetails(List<OrdersPayDetailsBean> list) {
        // Clearing before adding replaces the rows instead of appending; no redraw happens here.
        mListBaens.clear();
        mListBaens.addAll(list);
    }
}
