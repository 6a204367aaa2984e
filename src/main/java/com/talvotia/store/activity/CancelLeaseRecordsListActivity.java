/*
 * Shows the paged list of return records fetched with storeOrderSysList(2, page, 20). onCreate
 * sets up the list and the load-more footer, then getOrders loads the first page, and
 * loadMoreOrders appends later pages when the footer is pulled. Both calls share mPageNum,
 * mCanLoadMore and mOrderListItems: a full page of 20 advances mPageNum and allows another load,
 * while a shorter page ends paging. A ReplenishmentRecordsUpdateEvent resets to page 1 and
 * reloads, and tapping a row opens ReturnRecordsListDetailsActivity with its orderId. Until a
 * first page arrives, the loading layout shows progress, errors and a tap-to-retry message.
 */
package com.talvotia.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvotia.store.R;
import com.talvotia.store.adapter.CancelStockOrderListAdapter;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.MultipleStockOrderListItem;
import com.talvotia.store.entity.StockOrderListItem;
import com.talvotia.store.event.ReplenishmentRecordsUpdateEvent;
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

public class CancelLeaseRecordsListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Also works as the retry button: onClick starts getOrders again when this text is tapped.
     */
    @BindView(R.id.loading_tv_result)
    TextView mLoadingTvResult;
    @BindView(R.id.loading_progress_bar)
    ProgressBar mLoadingProgressBar;
    @BindView(R.id.loading_layout)
    RelativeLayout mLoadingLayout;


    /**
     * 当前请求的页数
     */
    private int mPageNum = 1;
    /**
     * True only when the last page returned exactly 20 items. The load-more listener checks it
     * before requesting; when it is false the footer shows no more data instead.
     */
    private boolean mCanLoadMore;
    private CancelStockOrderListAdapter mCancelStockOrderListAdapter;
    /**
     * Backing list shared with the adapter. A page-1 result replaces its contents and later pages
     * are appended. The child-click listener looks rows up here by adapter position, so the order
     * must match the adapter.
     */
    private List<MultipleStockOrderListItem> mOrderListItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_lease_records_list);
        ButterKnife.bind(this);
        setBar("退回记录");
        // Registered for the update event; onDestroy unregisters so the finished activity no
        // longer receives events.
        EventBus.getDefault().register(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Pull-to-refresh is off, so new data comes only from the footer load-more gesture, the
        // retry tap and the update event.
        mRefreshLayout.setEnableRefresh(false);
        ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
        mRefreshLayout.setRefreshFooter(classicsFooter);
        // With auto load-more off, the footer loads only when the user pulls it up.
        mRefreshLayout.setEnableAutoLoadMore(false);
        //数据不够全屏时不允许上拉加载
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        //加载时禁止操作内容
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mCanLoadMore) {
                    loadMoreOrders();
                } else {
                    // Closes the gesture with the no-more-data footer so the loading state does
                    // not stay open.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        // First page request; the loading layout stays visible until it succeeds.
        getOrders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With EventBus's default thread mode, this runs on the posting thread. Setting mPageNum to 1
     * makes getOrders clear mOrderListItems before it adds the fresh first page.
     */
    @Subscribe
    public void onReplenishmentRecordsUpdateEvent(ReplenishmentRecordsUpdateEvent event) {
        mPageNum = 1;
        getOrders();
    }

    /**
     * 获取退回订单列表
     */
    private void getOrders() {
        // Requests type 2, page mPageNum, size 20. The size must match the 20 checked below,
        // because that check decides whether another page exists.
        ApiClient.getApiService().storeOrderSysList(2, mPageNum, 20).enqueue(new Callback<CommonResponse<List<StockOrderListItem>>>() {
            @Override
            public void onResponse(Call<CommonResponse<List<StockOrderListItem>>> call, Response<CommonResponse<List<StockOrderListItem>>> response) {
                mLoadingProgressBar.setVisibility(View.GONE);
                CommonResponse<List<StockOrderListItem>> commonResponse = response.body();
                // Retrofit leaves the body null for unsuccessful HTTP responses. In that case the
                // loading layout stays up with an error text and the retry hint.
                if (commonResponse == null) {
                    String result = getString(R.string.response_wrong) + getString(R.string.click_to_retry);
                    mLoadingTvResult.setText(result);
                    return;
                }

                // Any code other than 200 shows the server message followed by the retry hint.
                if (commonResponse.getCode() != 200) {
                    String result = commonResponse.getMsg() + getString(R.string.click_to_retry);
                    mLoadingTvResult.setText(result);
                    return;
                }

                List<StockOrderListItem> orderListItemList = commonResponse.getData();
                if (orderListItemList == null) {
                    String result = getString(R.string.response_wrong) + getString(R.string.click_to_retry);
                    mLoadingTvResult.setText(result);
                    return;
                }
                // The loading layout is swapped for the list only once a usable list has arrived.
                mLoadingLayout.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);

                //表示是第一页，而不是加载后面的页面数据
                if (mPageNum == 1) {
                    mOrderListItems.clear();
                }
                for (StockOrderListItem item : orderListItemList) {
                    mOrderListItems.add(new MultipleStockOrderListItem(0, item));
                }
                // A new adapter over the same mOrderListItems is set on every response, so the
                // child-click listener has to be attached again each time.
                mCancelStockOrderListAdapter = new CancelStockOrderListAdapter(mOrderListItems);
                mCancelStockOrderListAdapter.setOnItemChildClickListener(mOnItemChildClickListener);
                mRecyclerView.setAdapter(mCancelStockOrderListAdapter);

                // For example, 20 items on page 1 set mCanLoadMore and move mPageNum to 2, while 7
                // items stop paging and leave mPageNum at 1.
                if (orderListItemList.size() == 20) {
                    mCanLoadMore = true;
                    mRefreshLayout.setNoMoreData(false);
                    mPageNum++;
                } else {
                    mCanLoadMore = false;
                }

                // An empty page hides the list again and shows the no-order text in the loading
                // layout.
                if (orderListItemList.size() == 0) {
                    mRefreshLayout.setVisibility(View.GONE);
                    mLoadingLayout.setVisibility(View.VISIBLE);
                    mLoadingProgressBar.setVisibility(View.GONE);
                    mLoadingTvResult.setText(getString(R.string.no_order));
                }

            }

            @Override
            public void onFailure(Call<CommonResponse<List<StockOrderListItem>>> call, Throwable t) {
                // On a network failure, shows the failure text with the retry hint.
                mLoadingProgressBar.setVisibility(View.GONE);
                String result = getString(R.string.request_failure) + getString(R.string.click_to_retry);
                mLoadingTvResult.setText(result);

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
     * Shows the spinner and clears the text before retrying. mPageNum is not reset, so the retry
     * asks for the page that is current.
     */
    @OnClick({R.id.loading_tv_result})
    void onClick(View view) {
        if (view.getId() == R.id.loading_tv_result) {
            mLoadingProgressBar.setVisibility(View.VISIBLE);
            mLoadingTvResult.setText("");
            getOrders();
        }
    }

    /**
     * position indexes mOrderListItems, which the adapter shares. Only clicks on ll_body open the
     * details screen.
     */
    private BaseQuickAdapter.OnItemChildClickListener mOnItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            Long orderId = mOrderListItems.get(position).getOrderItem().orderId;

            if (view.getId() == R.id.ll_body) {
                //跳转到退货详情页面
                Intent intent = new Intent(mContext, ReturnRecordsListDetailsActivity.class);
                // The order id is passed as a Long extra under the key "id", so the details screen
                // must read that key.
                intent.putExtra("id", orderId);
                startActivity(intent);
            }
        }
    };

    /**
     * 加载更多订单数据
     */
    private void loadMoreOrders() {
        // Requests the page mPageNum points at, which getOrders or the previous load has already
        // advanced.
        ApiClient.getApiService().storeOrderSysList(2, mPageNum, 20).enqueue(new Callback<CommonResponse<List<StockOrderListItem>>>() {
            @Override
            public void onResponse(Call<CommonResponse<List<StockOrderListItem>>> call, Response<CommonResponse<List<StockOrderListItem>>> response) {
                // The footer is closed first, so it finishes even when the response is rejected
                // below.
                RefreshUtils.finishLoadMore(mRefreshLayout);

                CommonResponse<List<StockOrderListItem>> commonResponse = response.body();
                if (commonResponse == null) {
                    // A null body is only logged. mCanLoadMore and mPageNum stay the same, so
                    // pulling again retries the same page.
                    LogUtils.d("test", getString(R.string.response_wrong));
                    return;
                }
                // Codes 200, 700 and 701 all go on to read the data; any other code shows the
                // server message as a toast.
                if (commonResponse.getCode() != 200 && commonResponse.getCode() != 700
                        && commonResponse.getCode() != 701) {
                    ToastUtils.showToastCentrally(mContext, commonResponse.getMsg());
                    return;
                }

                List<StockOrderListItem> orderListItemList = commonResponse.getData();
                if (orderListItemList == null) {
                    ToastUtils.showToastCentrally(mContext, getString(R.string.response_wrong));
                    return;
                }

                //意味着是第一页，而不是加载后面的页面数据
                if (mPageNum == 1) {
                    // mPageNum is 1 here when the update event has reset it; this page then
                    // replaces the list instead of appending to it.
                    mOrderListItems.clear();
                }
                int insertStart = mOrderListItems.size();
                for (StockOrderListItem item : orderListItemList) {
                    mOrderListItems.add(new MultipleStockOrderListItem(0, item));
                }
                if (mCancelStockOrderListAdapter == null) {
                    mCancelStockOrderListAdapter = new CancelStockOrderListAdapter(mOrderListItems);
                    mCancelStockOrderListAdapter.setOnItemChildClickListener(mOnItemChildClickListener);
                    mRecyclerView.setAdapter(mCancelStockOrderListAdapter);
                } else if (insertStart == 0) {
                    mCancelStockOrderListAdapter.notifyDataSetChanged();
                } else {
                    mCancelStockOrderListAdapter.notifyItemRangeInserted(insertStart, orderListItemList.size());
                }

                // Same rule as getOrders: a full page of 20 moves on to the next page number.
                if (orderListItemList.size() == 20) {
                    mCanLoadMore = true;
                    mPageNum++;
                } else {
                    mCanLoadMore = false;
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<List<StockOrderListItem>>> call, Throwable t) {
                // A failure leaves mPageNum unchanged, so the next pull retries the same page.
                RefreshUtils.finishLoadMore(mRefreshLayout);
                ToastUtils.showToastCentrally(mContext, getString(R.string.request_failure));
            }
        });
    }

}
