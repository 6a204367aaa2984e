/*
 * Shows a paged list of replenishment orders fetched with storeOrderSysList, 20 orders per page.
 * onCreate sets up a manual load-more footer and calls getOrders. getOrders loads the first page
 * and drives the loading layout, which shows a spinner, error or empty text, and a tap-to-retry
 * hint. loadMoreOrders appends later pages and reports errors by toast. Both share mPageNum,
 * mCanLoadMore and mOrderListItems: each full page advances mPageNum and allows another load. An
 * update event from EventBus resets to page 1 and reloads, and tapping part of a row opens
 * ReplenishmentOrderDetailsActivity for that order.
 */
package com.talvotia.store.activity;

import android.content.Intent;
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
import com.talvotia.store.adapter.ReplenishmentStockOrderListAdapter;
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

/**
 * 补货记录
 */
public class ReplenishmentRecordsActivity extends BaseActivity {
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
     * Next page to request, starting at 1. It advances only after a full page arrives, so after a
     * short page it still points at the page just read.
     */
    private int mPageNum = 1;
    /**
     * Adapter rows: every order appears as two consecutive entries, view type 0 then 1, both
     * wrapping the same StockOrderListItem.
     */
    private List<MultipleStockOrderListItem> mOrderListItems = new ArrayList<>();
    private ReplenishmentStockOrderListAdapter mReplenishmentStockOrderListAdapter;
    /**
     * True only while the last page held exactly 20 orders; read by the load-more listener.
     */
    private boolean mCanLoadMore;

    private BaseQuickAdapter.OnItemChildClickListener mOnItemChildClickListener = new
            BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Both rows of an order share one StockOrderListItem, so either row's position
                    // yields the same orderId.
                    Long orderId = mOrderListItems.get(position).getOrderItem().orderId;
                    // The body, cancel and scan areas all open the details screen with the id
                    // under the "orderId" extra.
                    switch (view.getId()) {
                        case R.id.ll_body:
                            Intent intent1 = new Intent(mContext, ReplenishmentOrderDetailsActivity.class);
                            intent1.putExtra("orderId", orderId);
                            startActivity(intent1);
                            break;
                        case R.id.tv_cancel:
                            Intent intent2 = new Intent(mContext, ReplenishmentOrderDetailsActivity.class);
                            intent2.putExtra("orderId", orderId);
                            startActivity(intent2);
                            break;
                        case R.id.tv_scan:
                            Intent intent3 = new Intent(mContext, ReplenishmentOrderDetailsActivity.class);
                            intent3.putExtra("orderId", orderId);
                            startActivity(intent3);
                            break;
                        default:
                            break;
                    }
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replenishment_records);
        ButterKnife.bind(this);
        setBar("\u8865\u8d27\u8bb0\u5f55");
        EventBus.getDefault().register(this);

        // Pull-to-refresh is off, so only the footer gesture fetches more. It never fires
        // automatically, is not offered while the list is shorter than the screen, and the content
        // ignores touches while a load runs.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshLayout.setEnableRefresh(false);
        ClassicsFooter refreshFooter = new ClassicsFooter(mContext);
        mRefreshLayout.setRefreshFooter(refreshFooter);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After a short page the footer switches to its no-more-data state instead of
                // sending a request.
                if (mCanLoadMore) {
                    loadMoreOrders();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // First request; the loading layout stays in front until it answers.
        getOrders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onReplenishmentRecordsUpdateEvent(ReplenishmentRecordsUpdateEvent event) {
        // Resetting to page 1 makes getOrders clear the list before adding, so the reload replaces
        // the rows instead of appending.
        mPageNum = 1;
        getOrders();
    }

    /**
     * 获取补货订单列表
     */
    private void getOrders() {
        ApiClient.getApiService().storeOrderSysList(1, mPageNum, 20).enqueue(new Callback<CommonResponse<List<StockOrderListItem>>>() {
            @Override
            public void onResponse(Call<CommonResponse<List<StockOrderListItem>>> call, Response<CommonResponse<List<StockOrderListItem>>> response) {
                // The spinner is hidden on every outcome; the branches below differ only in the
                // text the loading layout shows.
                mLoadingProgressBar.setVisibility(View.GONE);
                CommonResponse<List<StockOrderListItem>> commonResponse = response.body();
                if (commonResponse == null) {
                    mLoadingTvResult.setText(getString(R.string.response_wrong) + getString(R.string.click_to_retry));
                    return;
                }
                // Only code 200 counts as success here; otherwise the server message is shown with
                // the retry hint.
                if (commonResponse.getCode() != 200) {
                    mLoadingTvResult.setText(commonResponse.getMsg() + getString(R.string.click_to_retry));
                    return;
                }
                List<StockOrderListItem> orderListItems = commonResponse.getData();
                if (orderListItems == null) {
                    mLoadingTvResult.setText(getString(R.string.response_wrong) + getString(R.string.click_to_retry));
                    return;
                }
                mLoadingLayout.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                if (mPageNum == 1) {
                    mOrderListItems.clear();
                }
                // Example: 20 orders give 40 rows, set mCanLoadMore and move mPageNum from 1 to 2.
                // A following page of 7 orders gives 54 rows, clears mCanLoadMore and leaves
                // mPageNum at 2.
                for (StockOrderListItem stockOrderListItem : orderListItems) {
                    mOrderListItems.add(new MultipleStockOrderListItem(0, stockOrderListItem));
                    mOrderListItems.add(new MultipleStockOrderListItem(1, stockOrderListItem));
                }
                // A new adapter is built on the shared list each time, so the child click listener
                // is attached again to that instance.
                mReplenishmentStockOrderListAdapter = new ReplenishmentStockOrderListAdapter(mOrderListItems);
                mReplenishmentStockOrderListAdapter.setOnItemChildClickListener(mOnItemChildClickListener);
                mRecyclerView.setAdapter(mReplenishmentStockOrderListAdapter);
                if (orderListItems.size() == 20) {
                    mCanLoadMore = true;
                    mRefreshLayout.setNoMoreData(false);
                    mPageNum++;
                } else {
                    mCanLoadMore = false;
                }
                // An empty page hides the list and reuses the loading layout to show the no-order
                // text; mCanLoadMore is already false here.
                if (orderListItems.size() == 0) {
                    mRefreshLayout.setVisibility(View.GONE);
                    mLoadingLayout.setVisibility(View.VISIBLE);
                    mLoadingProgressBar.setVisibility(View.GONE);
                    mLoadingTvResult.setText(getString(R.string.no_order));
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<List<StockOrderListItem>>> call, Throwable t) {
                mLoadingProgressBar.setVisibility(View.GONE);
                mLoadingTvResult.setText(getString(R.string.request_failure) + getString(R.string.click_to_retry));
                // Failure brings back the loading layout so the retry text is visible, even if a
                // list was already shown.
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
            case R.id.loading_tv_result:
                // Shows the spinner and clears the message, then retries getOrders with the
                // current mPageNum.
                mLoadingProgressBar.setVisibility(View.VISIBLE);
                mLoadingTvResult.setText("");
                getOrders();
                break;
            default:
                break;
        }
    }

    /**
     * 加载更多
     */
    private void loadMoreOrders() {
        ApiClient.getApiService().storeOrderSysList(1, mPageNum, 20).enqueue(new Callback<CommonResponse<List<StockOrderListItem>>>() {
            @Override
            public void onResponse(Call<CommonResponse<List<StockOrderListItem>>> call, Response<CommonResponse<List<StockOrderListItem>>> response) {
                // The footer's loading state ends first, on every outcome, so it never stays
                // spinning.
                RefreshUtils.finishLoadMore(mRefreshLayout);
                CommonResponse<List<StockOrderListItem>> commonResponse = response.body();
                // A missing body or data list is ignored without a message, and mCanLoadMore keeps
                // its value so the user can try again.
                if (commonResponse == null) {
                    return;
                }
                // Besides 200, codes 700 and 701 also reach the data handling. Any other code is
                // shown as a toast with the server message.
                if (commonResponse.getCode() != 200
                        && commonResponse.getCode() != 700
                        && commonResponse.getCode() != 701) {
                    ToastUtils.showToastCentrally(mContext, commonResponse.getMsg());
                    return;
                }
                List<StockOrderListItem> orderListItems = commonResponse.getData();
                if (orderListItems == null) {
                    return;
                }
                // Only true if mPageNum was reset to 1 before this answer arrived; otherwise the
                // page is appended.
                if (mPageNum == 1) {
                    mOrderListItems.clear();
                }
                for (StockOrderListItem stockOrderListItem : orderListItems) {
                    mOrderListItems.add(new MultipleStockOrderListItem(0, stockOrderListItem));
                    mOrderListItems.add(new MultipleStockOrderListItem(1, stockOrderListItem));
                }
                if (mReplenishmentStockOrderListAdapter == null) {
                    mReplenishmentStockOrderListAdapter = new ReplenishmentStockOrderListAdapter(mOrderListItems);
                    mReplenishmentStockOrderListAdapter.setOnItemChildClickListener(mOnItemChildClickListener);
                    mRecyclerView.setAdapter(mReplenishmentStockOrderListAdapter);
                } else {
                    mReplenishmentStockOrderListAdapter.notifyDataSetChanged();
                }
                // Same paging rule as getOrders: only a full page of 20 allows another load and
                // moves to the next page number.
                if (orderListItems.size() == 20) {
                    mCanLoadMore = true;
                    mPageNum++;
                } else {
                    mCanLoadMore = false;
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<List<StockOrderListItem>>> call, Throwable t) {
                // Failure leaves mPageNum and mCanLoadMore unchanged, so the next load-more
                // gesture requests the same page again.
                RefreshUtils.finishLoadMore(mRefreshLayout);
                ToastUtils.showToastCentrally(mContext, getString(R.string.request_failure));
            }
        });
    }
}
