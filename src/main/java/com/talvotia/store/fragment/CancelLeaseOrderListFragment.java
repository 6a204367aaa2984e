/*
 * Shows one tab of return (lease-cancel) orders, filtered by an order status chosen from the tab
 * index given to newInstance. onCreateView binds the views, onViewCreated sets mIsViewCreated, and
 * onActivityCreated sets up the list and the load-more footer. Then lazyLoadData turns the index
 * into mOrderStatus and calls getOrders for page 1. getOrders builds a new adapter over
 * mOrderListItems. loadMoreOrders then requests the next pages, appends them to that same list and
 * refreshes the adapter. Paging depends on mPageNum and mCanLoadMore, which both methods update
 * from each response's size.
 */
package com.talvotia.store.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvotia.store.R;
import com.talvotia.store.activity.CancelLeaseOrderDetailsActivity;
import com.talvotia.store.adapter.CancelLeaseOrderListAdapter;
import com.talvotia.store.base.BaseLazyFragment;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.MultipleCancelLeaseOrderListItem;
import com.talvotia.store.entity.OrderItem;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.util.RefreshUtils;
import com.talvotia.store.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 退电订单列表
 */
public class CancelLeaseOrderListFragment extends BaseLazyFragment {
    private Unbinder mBind;
    /**
     * lazyLoadData checks this flag so that no request starts before the bound views exist.
     */
    private boolean mIsViewCreated;//View初始化完成
    /**
     * It stays at -1 if no arguments were given; no case in lazyLoadData matches -1, so no request
     * is made.
     */
    private int mIndex = -1;//标记tab索引
    /**
     * This is the number of the next page to request. It moves up by one after each full page.
     */
    private int mPageNum = 1;
    /**
     * null means no status filter. This is used for the first tab, index 0.
     */
    @Nullable
    private Integer mOrderStatus;//订单状态
    /**
     * This is true only when the last response held a full page of 20, which means the server may
     * have more rows.
     */
    private boolean mCanLoadMore;
    private List<MultipleCancelLeaseOrderListItem> mOrderListItems = new ArrayList<>();//订单列表
    private CancelLeaseOrderListAdapter mCancelLeaseOrderListAdapter;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_layout)
    RelativeLayout mLoadingLayout;
    @BindView(R.id.loading_progress_bar)
    ProgressBar mLoadingProgressBar;
    @BindView(R.id.loading_tv_result)
    TextView mLoadingTvResult;

    private BaseQuickAdapter.OnItemChildClickListener mOnItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // position indexes mOrderListItems, the same list the adapter shows. Only clicks on
            // ll_body open the details screen.
            Long orderId = mOrderListItems.get(position).getOrderItem().id;
            switch (view.getId()) {
                case R.id.ll_body:
                    Intent intent = new Intent(mContext, CancelLeaseOrderDetailsActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                    break;
            }
        }
    };

    public CancelLeaseOrderListFragment() {
    }

    public static CancelLeaseOrderListFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        // The index is stored in the arguments rather than a field, so lazyLoadData can read it
        // again after the fragment is recreated.
        bundle.putInt("index", index);
        CancelLeaseOrderListFragment fragment = new CancelLeaseOrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cancel_lease_order_list, container, false);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBind.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsViewCreated = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pull-to-refresh is turned off, so only the footer can trigger loading. Auto load-more is
        // also off, so loading needs a pull. It is blocked too when the content does not fill the
        // screen, and touches on the content are ignored while a load runs.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshLayout.setEnableRefresh(false);
        ClassicsFooter footer = new ClassicsFooter(mContext);
        mRefreshLayout.setRefreshFooter(footer);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When the last page was short, the footer goes straight to its no-more-data state
                // and no request is sent.
                if (mCanLoadMore) {
                    loadMoreOrders();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        if (mIsViewCreated) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                mIndex = arguments.getInt("index");
            }
            // Each tab index from 1 to 4 sends a fixed status code; index 0 sends null. Any other
            // index leaves the screen in its loading state.
            switch (mIndex) {
                case 0://全部不需要传orderStatus
                    mOrderStatus = null;
                    getOrders();
                    break;
                case 1://待分配
                    mOrderStatus = 5;
                    getOrders();
                    break;
                case 2://配送中
                    mOrderStatus = 6;
                    getOrders();
                    break;
                case 3://退款中
                    mOrderStatus = 7;
                    getOrders();
                    break;
                case 4://已完成
                    mOrderStatus = 8;
                    getOrders();
                    break;
            }
        }
    }

    /**
     * 获取用户对应状态的订单
     */
    private void getOrders() {
        // A fresh load always starts at page 1. This is why the success branch clears the list
        // before adding rows.
        if (mPageNum != 1) {
            mPageNum = 1;
        }
        // The page size 20 must equal the size checked below.
        Call<CommonResponse<List<OrderItem>>> call = ApiClient.getApiService().orderList(mOrderStatus, 2, mPageNum, 20);
        call.enqueue(new Callback<CommonResponse<List<OrderItem>>>() {
            @Override
            public void onResponse(Call<CommonResponse<List<OrderItem>>> call, Response<CommonResponse<List<OrderItem>>> response) {
                // getView() is null once the view is destroyed, and the bound fields have been
                // unbound. In that case a late response is ignored.
                if (getView() == null) return;
                mLoadingProgressBar.setVisibility(View.GONE);
                CommonResponse<List<OrderItem>> body = response.body();
                // Each error branch leaves the loading layout on screen with a tap-to-retry
                // message. onClick then handles the tap on that text.
                if (body == null) {//空
                    String tip = getString(R.string.response_wrong) + getString(R.string.click_to_retry);
                    mLoadingTvResult.setText(tip);
                    return;
                }
                // Only code 200 counts as success here, while loadMoreOrders also accepts 700 and
                // 701.
                if (body.getCode() != 200) {//错误
                    String tip = body.getMsg() + getString(R.string.click_to_retry);
                    mLoadingTvResult.setText(tip);
                    return;
                }
                List<OrderItem> data = body.getData();
                if (data == null) {
                    String tip = getString(R.string.response_wrong) + getString(R.string.click_to_retry);
                    mLoadingTvResult.setText(tip);
                    return;
                }

                //显示列表
                mLoadingLayout.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                if (mPageNum == 1) {
                    mOrderListItems.clear();
                }
                for (OrderItem orderItem : data) {
                    MultipleCancelLeaseOrderListItem multipleOrderItem = new MultipleCancelLeaseOrderListItem(0, orderItem);
                    mOrderListItems.add(multipleOrderItem);
                }
                // A new adapter is built on every first-page load, all over the same list.
                // loadMoreOrders later relies on this instance already being set.
                mCancelLeaseOrderListAdapter = new CancelLeaseOrderListAdapter(mOrderListItems);
                mCancelLeaseOrderListAdapter.setOnItemChildClickListener(mOnItemChildClickListener);
                mRecyclerView.setAdapter(mCancelLeaseOrderListAdapter);

                // Example: 20 rows set mCanLoadMore to true and move mPageNum from 1 to 2. 13 rows
                // set it to false and leave mPageNum at 1.
                if (data.size() == 20) {
                    mCanLoadMore = true;
                    mPageNum++;
                } else {
                    mCanLoadMore = false;
                }

                // With no rows, the list is hidden and the loading layout is reused to show the
                // empty-order message instead of an error.
                if (data.size() == 0) {
                    mRefreshLayout.setVisibility(View.GONE);
                    mLoadingLayout.setVisibility(View.VISIBLE);
                    mLoadingProgressBar.setVisibility(View.GONE);
                    mLoadingTvResult.setText(getString(R.string.no_order));
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<List<OrderItem>>> call, Throwable t) {
                if (getView() == null) return;
                mLoadingProgressBar.setVisibility(View.GONE);
                String tip = getString(R.string.request_failure) + getString(R.string.click_to_retry);
                mLoadingTvResult.setText(tip);
                // Whichever layout was showing, the failure switches back to the loading layout so
                // the retry text can be seen.
                if (mRefreshLayout.getVisibility() == View.VISIBLE) {
                    mRefreshLayout.setVisibility(View.GONE);
                }
                if (mLoadingLayout.getVisibility() == View.GONE) {
                    mLoadingLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.loading_tv_result)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.loading_tv_result://获取数据失败后，用户点击重新获取
                // The spinner comes back and the old message is cleared before the same first-page
                // request runs again.
                mLoadingProgressBar.setVisibility(View.VISIBLE);
                mLoadingTvResult.setText("");
                getOrders();
                break;
        }
    }

    /**
     * This runs only when mCanLoadMore is true. That flag is set only by a successful response,
     * after getOrders has already created the adapter. It requests mPageNum, which is at least 2
     * after a full first page.
     */
    private void loadMoreOrders() {
        Call<CommonResponse<List<OrderItem>>> call = ApiClient.getApiService().orderList(mOrderStatus, 2, mPageNum, 20);
        call.enqueue(new Callback<CommonResponse<List<OrderItem>>>() {
            @Override
            public void onResponse(Call<CommonResponse<List<OrderItem>>> call, Response<CommonResponse<List<OrderItem>>> response) {
                if (getView() == null) return;
                // The footer animation is stopped before the body is checked, so it never stays
                // spinning on an error.
                RefreshUtils.finishLoadMore(mRefreshLayout);

                CommonResponse<List<OrderItem>> body = response.body();
                if (body == null) return;
                // Codes 200, 700 and 701 all go on to read the data. Any other code shows the
                // server message and keeps the page number.
                if (body.getCode() != 200
                        && body.getCode() != 700
                        && body.getCode() != 701) {
                    ToastUtils.showToastCentrally(mContext, body.getMsg());
                    return;
                }

                List<OrderItem> data = body.getData();
                if (data == null) return;

                if (mPageNum == 1) {
                    mOrderListItems.clear();
                }
                for (OrderItem orderItem : data) {
                    MultipleCancelLeaseOrderListItem multipleOrderItem = new MultipleCancelLeaseOrderListItem(0, orderItem);
                    mOrderListItems.add(multipleOrderItem);
                }
                // The existing adapter sees the appended rows through the shared list.
                mCancelLeaseOrderListAdapter.notifyDataSetChanged();

                // After a short page mCanLoadMore turns false, so the next pull only shows
                // no-more-data.
                if (data.size() == 20) {
                    mCanLoadMore = true;
                    mPageNum++;
                } else {
                    mCanLoadMore = false;
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<List<OrderItem>>> call, Throwable t) {
                if (getView() == null) return;
                // mPageNum is unchanged after a failure, so the next pull asks for the same page
                // again.
                RefreshUtils.finishLoadMore(mRefreshLayout);
                ToastUtils.showToastCentrally(mContext, getString(R.string.request_failure));
            }
        });
    }
}
