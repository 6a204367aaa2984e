/*
 * Shows a paged list of store orders fetched with storeOrderSysList, using type 3 and pages of 20.
 * onCreate sets up a SmartRefreshLayout that only loads more, then calls getOrders for the first
 * page. The footer's load-more callback calls loadMoreOrders while mCanLoadMore is true. Both
 * request paths append into the shared mOrderListItems and advance mPageNum, so paging state lives
 * in these fields rather than in the adapter. A ReplenishmentRecordsUpdateEvent resets to page 1
 * and reloads, and tapping the loading text after an error retries the request.
 */
package com.talvotia.store.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvotia.store.R;
import com.talvotia.store.adapter.AfterSaleReturnStockOrderListAdapter;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.MultipleStockOrderListItem;
import com.talvotia.store.entity.StockOrderListItem;
import com.talvotia.store.event.ReplenishmentRecordsUpdateEvent;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.util.RefreshUtils;
import com.talvotia.store.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AfterSaleReturnRecordsListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loading_tv_result)
    TextView mLoadingTvResult;
    @BindView(R.id.loading_progress_bar)
    ProgressBar mLoadingProgressBar;
    @BindView(R.id.loading_layout)
    RelativeLayout mLoadingLayout;

    /**
     * Next page to request. It starts at 1 and only a response holding a full page of 20 advances
     * it, so it points at the page after the last full one loaded.
     */
    private int mPageNum = 1;
    /**
     * True only when the last response held exactly 20 items; a shorter page means the server has
     * nothing more.
     */
    private boolean mCanLoadMore;
    /**
     * Backing list shared by both request paths and read by the child-click listener by adapter
     * position; it is cleared only when a page-1 response arrives.
     */
    private List<MultipleStockOrderListItem> mOrderListItems = new ArrayList<>();
    private AfterSaleReturnStockOrderListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale_records_list);
        ButterKnife.bind(this);
        setBar("售后返回记录");
        //注册eventBus
        EventBus.getDefault().register(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //禁止刷新，开放加载更多
        mRefreshLayout.setEnableRefresh(false);
        ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
        mRefreshLayout.setRefreshFooter(classicsFooter);
        // Pull-to-refresh is off, so only the footer loads data. It fires on a user pull rather
        // than automatically, not when the list is shorter than the screen, and content touches
        // are blocked while it loads.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // When the last page was short, the footer switches to its no-more-data state
                // instead of sending another request.
                if (mCanLoadMore) {
                    loadMoreOrders();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        // First load; the loading layout stays in front until a successful response with data
        // swaps it for the list.
        getOrders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册eventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any replenishment records update restarts from page 1, so the next getOrders response clears
     * the list before adding.
     */
    @Subscribe
    public void onReplenishmentRecordsUpdateEvent(ReplenishmentRecordsUpdateEvent event) {
        mPageNum = 1;
        getOrders();
    }

    /**
     * Loads the page at mPageNum and drives the full-screen loading state. Each failure case (no
     * body, a code other than 200, null data) hides the spinner and writes an error plus a retry
     * prompt into mLoadingTvResult, which is the view the retry click handler listens on. On
     * success it hides the loading layout and shows the list.
     */
    private void getOrders() {
        ApiClient.getApiService().storeOrderSysList(3, mPageNum, 20).enqueue(new Callback<CommonResponse<List<StockOrderListItem>>>() {
            @Override
            public void onResponse(Call<CommonResponse<List<StockOrderListItem>>> call, Response<CommonResponse<List<StockOrderListItem>>> response) {
                mLoadingProgressBar.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
                mLoadingLayout.setVisibility(View.VISIBLE);
                String result;
                CommonResponse<List<StockOrderListItem>> commonResponse = response.body();
                if (commonResponse == null) {
                    result = getString(R.string.response_wrong) + getString(R.string.click_to_retry);
                    mLoadingTvResult.setText(result);
                    return;
                }
                if (commonResponse.getCode() != 200) {
                    result = commonResponse.getMsg() + getString(R.string.click_to_retry);
                    mLoadingTvResult.setText(result);
                    return;
                }
                List<StockOrderListItem> data = commonResponse.getData();
                if (data == null) {
                    result = getString(R.string.response_wrong) + getString(R.string.click_to_retry);
                    mLoadingTvResult.setText(result);
                    return;
                }

                mLoadingLayout.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                // Only page 1 replaces the list. When mPageNum is above 1, for example on a retry
                // after a full page, new items are appended.
                if (mPageNum == 1) {
                    mOrderListItems.clear();
                }
                for (StockOrderListItem stockOrderListItem : data) {
                    // Each order is wrapped with item type 0 for the multi-type adapter.
                    mOrderListItems.add(new MultipleStockOrderListItem(0, stockOrderListItem));
                }
                // The adapter is rebuilt over the same list on every response, so the child-click
                // listener must be attached again to each new instance.
                mAdapter = new AfterSaleReturnStockOrderListAdapter(mOrderListItems);
                mAdapter.setOnItemChildClickListener(mOnItemChildClickListener);
                mRecyclerView.setAdapter(mAdapter);

                // Example: 20 items set mCanLoadMore and move mPageNum from 1 to 2; 7 items leave
                // mPageNum at 1 and stop further loads.
                if (data.size() == 20) {
                    mCanLoadMore = true;
                    mRefreshLayout.setNoMoreData(false);
                    mPageNum++;
                } else {
                    mCanLoadMore = false;
                }
                // An empty first page swaps the list back to the loading layout showing the
                // no-order text; tapping it reloads.
                if (data.size() == 0) {
                    mRefreshLayout.setVisibility(View.GONE);
                    mLoadingLayout.setVisibility(View.VISIBLE);
                    mLoadingProgressBar.setVisibility(View.GONE);
                    mLoadingTvResult.setText(getString(R.string.no_order));
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<List<StockOrderListItem>>> call, Throwable t) {
                mLoadingProgressBar.setVisibility(View.GONE);
                String result = getString(R.string.request_failure) + getString(R.string.click_to_retry);
                mLoadingTvResult.setText(result);
                // Whatever was shown before, a failure leaves only the loading layout visible, so
                // the retry text can be tapped.
                if (mRefreshLayout.getVisibility() == View.VISIBLE) {
                    mRefreshLayout.setVisibility(View.GONE);
                }
                if (mLoadingLayout.getVisibility() == View.GONE) {
                    mLoadingLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Looks up the tapped row's order in mOrderListItems by position, which lines up because the
     * adapter is built directly over that list.
     */
    private BaseQuickAdapter.OnItemChildClickListener mOnItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            StockOrderListItem orderItem = mOrderListItems.get(position).getOrderItem();
            Long orderId = orderItem.orderId;
            view.getId();
        }
    };

    /**
     * Requests mPageNum for the footer's load more. It always ends the footer animation first and
     * keeps what is already shown on any error. Server messages and network failures appear as
     * toasts instead of in the loading layout. Codes 700 and 701 are let through like 200 on this
     * path.
     */
    private void loadMoreOrders() {
        //加载更多订单
        ApiClient.getApiService().storeOrderSysList(3, mPageNum, 20).enqueue(new Callback<CommonResponse<List<StockOrderListItem>>>() {
            @Override
            public void onResponse(Call<CommonResponse<List<StockOrderListItem>>> call, Response<CommonResponse<List<StockOrderListItem>>> response) {
                RefreshUtils.finishLoadMore(mRefreshLayout);
                CommonResponse<List<StockOrderListItem>> commonResponse = response.body();
                if (commonResponse == null) {
                    return;
                }
                if (commonResponse.getCode() != 200 &&
                        commonResponse.getCode() != 700 &&
                        commonResponse.getCode() != 701) {
                    ToastUtils.showToastCentrally(mContext, commonResponse.getMsg());
                    return;
                }
                List<StockOrderListItem> data = commonResponse.getData();
                if (data == null) {
                    return;
                }

                if (mPageNum == 1) {
                    mOrderListItems.clear();
                }
                for (StockOrderListItem stockOrderListItem : data) {
                    mOrderListItems.add(new MultipleStockOrderListItem(0, stockOrderListItem));
                }
                if (mAdapter == null) {
                    mAdapter = new AfterSaleReturnStockOrderListAdapter(mOrderListItems);
                    mAdapter.setOnItemChildClickListener(mOnItemChildClickListener);
                    mRecyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                // Same paging rule as getOrders: a full page of 20 advances mPageNum, and anything
                // shorter ends paging.
                if (data.size() == 20) {
                    mCanLoadMore = true;
                    mPageNum++;
                } else {
                    mCanLoadMore = false;
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<List<StockOrderListItem>>> call, Throwable t) {
                RefreshUtils.finishLoadMore(mRefreshLayout);
                ToastUtils.showToastCentrally(mContext, getString(R.string.request_failure));
            }
        });
    }

    /**
     * Retry handler bound to the error text. It shows the spinner and blanks the message while the
     * request runs, then reruns getOrders with the current mPageNum.
     */
    @OnClick(R.id.loading_tv_result)
    void onClick(View view) {
        if (view.getId() == R.id.loading_tv_result) {
            //请求失败初始化错误页面,让用户点击重新加载订单
            mLoadingProgressBar.setVisibility(View.VISIBLE);
            mLoadingTvResult.setText("");
            getOrders();
        }
    }
}
