/*
 * Shows a paged list of after-sale orders fetched with storeOrderSysList at 20 orders per request,
 * where each order fills two adjacent rows of type 0 and type 1. onCreate sets up a load-more-only
 * refresh layout and fetches page 1. getOrders loads the first page and reloads, rebuilds the
 * adapter, and shows a tap-to-retry or empty message in the loading layout; loadMoreOrders appends
 * later pages. Both paths share mPageNum, mCanLoadMore and mOrderListItems, and mReloadCount lets
 * an AfterSaleRecordsUpdateEvent restart from page 1 while discarding load-more responses already
 * in flight.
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
import com.talvotia.store.adapter.AfterSaleStockOrderListAdapter;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.MultipleStockOrderListItem;
import com.talvotia.store.entity.StockOrderListItem;
import com.talvotia.store.event.AfterSaleRecordsUpdateEvent;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.util.LogUtils;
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

public class AfterSaleRecordsListActivity extends BaseActivity {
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
     * Next page to request, starting at 1; it advances only after a full page of 20 orders, so a
     * short page leaves it pointing at the same page.
     */
    private int mPageNum = 1;
    /**
     * Rows backing the list, two entries per order, so row position p belongs to the order at
     * index p / 2 of those loaded.
     */
    private List<MultipleStockOrderListItem> mOrderListItems = new ArrayList<>();
    /**
     * True only when the last response held exactly 20 orders; otherwise the footer reports no
     * more data.
     */
    private boolean mCanLoadMore;
    /**
     * Bumped by each update event; loadMoreOrders compares a captured copy with it to drop stale
     * results.
     */
    private int mReloadCount;
    private AfterSaleStockOrderListAdapter mAfterSaleStockOrderListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale_records_list);
        ButterKnife.bind(this);
        setBar("售后记录");
        EventBus.getDefault().register(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Pull-to-refresh is off, so new data arrives only through the footer, the update event or
        // the retry tap.
        mRefreshLayout.setEnableRefresh(false);
        ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
        mRefreshLayout.setRefreshFooter(classicsFooter);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Blocks touches on the list while a page loads, so rows can't be tapped while the list
        // changes underneath them.
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mCanLoadMore) {
                    loadMoreOrders();
                } else {
                    // With no further pages the footer switches to its no-more-data state instead
                    // of sending a request.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        getOrders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate so the bus stops delivering update events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onAfterSaleRecordsUpdateEvent(AfterSaleRecordsUpdateEvent event) {
            // Resetting to page 1 makes getOrders clear the old rows, and the counter bump marks
            // any pending load-more response as stale.
            mPageNum = 1;
            mReloadCount++;
            getOrders();
    }


    private void getOrders() {
        // Requests page mPageNum with 20 orders per page; the first argument is 3 on every request
        // in this class.
        ApiClient.getApiService().storeOrderSysList(3, mPageNum, 20).enqueue(new Callback<CommonResponse<List<StockOrderListItem>>>() {
            @Override
            public void onResponse(Call<CommonResponse<List<StockOrderListItem>>> call,
                                   Response<CommonResponse<List<StockOrderListItem>>> response) {
                mLoadingProgressBar.setVisibility(View.GONE);
                CommonResponse<List<StockOrderListItem>> commonResponse = response.body();
                // On a null body, non-200 code or null data the loading layout is shown with a
                // retry prompt, and the text view's click handler calls getOrders again.
                if (commonResponse == null) {
                    String str = getString(R.string.response_wrong) + getString(R.string.click_to_retry);
                    showRetry(str);
                    return;
                }
                if (commonResponse.getCode() != 200) {
                    String str = commonResponse.getMsg() + getString(R.string.click_to_retry);
                    showRetry(str);
                    return;
                }
                List<StockOrderListItem> data = commonResponse.getData();
                if (data == null) {
                    String str = getString(R.string.response_wrong) + getString(R.string.click_to_retry);
                    showRetry(str);
                    return;
                }
                mLoadingLayout.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                // Page 1 replaces any rows already loaded.
                if (mPageNum == 1) {
                    mOrderListItems.clear();
                }
                // Each order becomes two rows, type 0 then type 1, so 20 orders give 40 rows.
                for (StockOrderListItem d : data) {
                    mOrderListItems.add(new MultipleStockOrderListItem(0, d));
                    mOrderListItems.add(new MultipleStockOrderListItem(1, d));
                }
                // A new adapter is created and attached on each success, unlike loadMoreOrders,
                // which reuses the existing one.
                mAfterSaleStockOrderListAdapter = new AfterSaleStockOrderListAdapter(mOrderListItems);
                mAfterSaleStockOrderListAdapter.setOnItemChildClickListener(mOnItemChildClickListener);
                mRecyclerView.setAdapter(mAfterSaleStockOrderListAdapter);
                // Exactly 20 orders means another page may exist: 20 results move mPageNum from 1
                // to 2 and clear the footer's no-more-data state, while 7 results leave it at 1
                // and stop further loading.
                if (data.size() == 20) {
                    mCanLoadMore = true;
                    mRefreshLayout.setNoMoreData(false);
                    mPageNum += 1;
                } else {
                    mCanLoadMore = false;
                }
                // An empty result swaps the list for the loading layout showing the no-order text.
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
                String str = getString(R.string.request_failure) + getString(R.string.click_to_retry);
                mLoadingTvResult.setText(str);
                // Whatever was shown before, a failure leaves only the loading layout visible, so
                // the retry text can be tapped.
                if (mRefreshLayout.getVisibility() == View.VISIBLE){
                    mRefreshLayout.setVisibility(View.GONE);
                }
                if (mLoadingLayout.getVisibility() == View.GONE) {
                    mLoadingLayout.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    private BaseQuickAdapter.OnItemChildClickListener mOnItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Position indexes mOrderListItems directly, so both rows of one order resolve to the
            // same orderId.
            MultipleStockOrderListItem multipleStockOrderListItem = mOrderListItems.get(position);
            Long orderID = multipleStockOrderListItem.getOrderItem().orderId;
            switch (view.getId()) {
                // The row body and the scan button both open the detail screen, passing the order
                // id as a Long extra.
                case R.id.ll_body:
                    //售后订单详情页面
                    Intent intent = new Intent(mContext, AfterSaleOrderDetailsActivity.class);
                    intent.putExtra("orderId", orderID);
                    startActivity(intent);
                    break;
                case R.id.tv_scan:
                    //售后订单详情页面
                    Intent intent1 = new Intent(mContext, AfterSaleOrderDetailsActivity.class);
                    intent1.putExtra("orderId", orderID);
                    startActivity(intent1);
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick(R.id.loading_tv_result)
    void onClick(View view) {
        if (view.getId() == R.id.loading_tv_result) {
            // Shows the spinner and clears the prompt before retrying; getOrders hides the spinner
            // again when it answers.
            mLoadingProgressBar.setVisibility(View.VISIBLE);
            mLoadingTvResult.setText("");
            getOrders();
        }
    }

    /**
     * Leaves the spinner to the caller, since getOrders has already hidden it before any retry
     * path.
     */
    private void showRetry(String str) {
        mLoadingTvResult.setText(str);
        mRefreshLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    private void loadMoreOrders() {
        // Captured before the request so an update event arriving meanwhile can be detected:
        // captured 0, the event makes the counter 1, and the old page is not appended to the
        // reloaded list.
        final int reloadCount = mReloadCount;
        ApiClient.getApiService().storeOrderSysList(3, mPageNum, 20).enqueue(new Callback<CommonResponse<List<StockOrderListItem>>>() {
            @Override
            public void onResponse(Call<CommonResponse<List<StockOrderListItem>>> call,
                                   Response<CommonResponse<List<StockOrderListItem>>> response) {
                // The footer animation is finished first, even for responses that are then
                // discarded.
                RefreshUtils.finishLoadMore(mRefreshLayout);
                if (reloadCount != mReloadCount) {
                    return;
                }

                CommonResponse<List<StockOrderListItem>> commonResponse = response.body();
                if (commonResponse == null) {
                    LogUtils.d("test", getString(R.string.response_wrong));
                    return;
                }
                // Unlike getOrders, this path also accepts codes 700 and 701 alongside 200 and
                // passes them on to the data check.
                if (commonResponse.getCode() != 200 && commonResponse.getCode() != 700 && commonResponse.getCode() != 701) {
                    ToastUtils.showToastCentrally(mContext, commonResponse.getMsg());
                    return;
                }
                List<StockOrderListItem> data = commonResponse.getData();
                if (data == null) {
                    LogUtils.d("test", getString(R.string.response_wrong));
                    return;
                }

                // Clears only when page 1 is requested; later pages append after the rows already
                // shown.
                if (mPageNum == 1) {
                    mOrderListItems.clear();
                }
                for (StockOrderListItem d : data) {
                    mOrderListItems.add(new MultipleStockOrderListItem(0, d));
                    mOrderListItems.add(new MultipleStockOrderListItem(1, d));
                }
                // The adapter exists only if getOrders has succeeded; otherwise one is created
                // here over the same row list.
                if (mAfterSaleStockOrderListAdapter == null) {
                    mAfterSaleStockOrderListAdapter = new AfterSaleStockOrderListAdapter(mOrderListItems);
                    mAfterSaleStockOrderListAdapter.setOnItemChildClickListener(mOnItemChildClickListener);
                    mRecyclerView.setAdapter(mAfterSaleStockOrderListAdapter);
                } else {
                    mAfterSaleStockOrderListAdapter.notifyDataSetChanged();
                }
                // Same 20-order rule as getOrders for deciding whether to advance the page and
                // allow another load.
                if (data.size() == 20) {
                    mCanLoadMore = true;
                    mPageNum += 1;
                } else {
                    mCanLoadMore = false;
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<List<StockOrderListItem>>> call, Throwable t) {
                // Page number and rows are left unchanged, so the next load-more asks for the same
                // page again.
                RefreshUtils.finishLoadMore(mRefreshLayout);

                ToastUtils.showToastCentrally(mContext, getString(R.string.request_failure));
            }
        });
    }
}
