/*
 * Shows a paged list of the store's wallet transactions with pull-to-refresh and load-more.
 * getData makes the first request and drives the full-screen loading layout. It shows a spinner
 * while waiting, then either the list or an error text that retries when tapped. refreshData
 * serves later pulls and load-more requests, reports failures by toast and closes the header or
 * footer. Both share mPageNum and mCanLoadMore: a full page of 20 rows advances the page and
 * allows another load, while a shorter page ends paging.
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

import com.talvotia.store.R;
import com.talvotia.store.adapter.AccountDetailListAdapter;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.AccountDetail;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.util.RefreshUtils;
import com.talvotia.store.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的钱包流水
 */

public class WalletDetailsActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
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

    private AccountDetailListAdapter mAdapter;
    /**
     * Backing list shared with the adapter. It is changed in place and the adapter notified, so
     * the reference must not be replaced.
     */
    private List<AccountDetail> mAccountDetailList = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It is bumped only after a page comes back with exactly
     * 20 rows.
     */
    private int mPageNum = 1;
    /**
     * True only when the last page was full, which is the only sign that more rows may exist.
     */
    private boolean mCanLoadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_details);
        ButterKnife.bind(this);
        setBar("我的钱包明细");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AccountDetailListAdapter(R.layout.item_account_detail_list, mAccountDetailList);
        mRecyclerView.setAdapter(mAdapter);
        // Load-more stays off while the list does not fill the screen, and auto load-more is
        // disabled below. Paging therefore happens only when the user pulls up at the bottom.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
        mRefreshLayout.setRefreshHeader(classicsHeader);
        mRefreshLayout.setHeaderHeight(150);
        ClassicsFooter footer = new ClassicsFooter(mContext);
        mRefreshLayout.setRefreshFooter(footer);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no more data, the footer switches to its no-more-data state and no request
                // is sent.
                if (mCanLoadMore) {
                    refreshData();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down restarts from page 1; refreshData then clears the old rows before
                // adding the new ones.
                mPageNum = 1;
                refreshData();
            }
        });
        // Initial load; the list is revealed only when this request succeeds.
        getData();
    }

    private void getData() {
        // Requests page mPageNum with a page size of 20. The size-20 checks in both callbacks must
        // match this argument.
        Call<CommonResponse<List<AccountDetail>>> call = ApiClient.getApiService().storeAccountDetail
                (mPageNum, 20);
        call.enqueue(new Callback<CommonResponse<List<AccountDetail>>>() {
            @Override
            public void onResponse(Call<CommonResponse<List<AccountDetail>>> call, Response<CommonResponse<List<AccountDetail>>> response) {
                mLoadingProgressBar.setVisibility(View.GONE);
                CommonResponse<List<AccountDetail>> commonResponse = response.body();
                // A null body, which Retrofit returns for a non-2xx HTTP status, and a non-200
                // code both leave the loading layout showing a tappable retry text.
                if (commonResponse == null) {
                    String tvStr = getString(R.string.request_failure) + getString(R.string.click_to_retry);
                    mLoadingTvResult.setText(tvStr);
                } else if (commonResponse.getCode() != 200) {
                    String tvStr = commonResponse.getMsg() + getString(R.string.click_to_retry);
                    mLoadingTvResult.setText(tvStr);
                } else {
                    List<AccountDetail> list = commonResponse.getData();
                    if (list == null) {
                        String tvStr = getString(R.string.request_failure) + getString(R.string.click_to_retry);
                        mLoadingTvResult.setText(tvStr);
                    } else {
                        // Rows are appended to whatever the list already holds.
                        mAccountDetailList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        mLoadingLayout.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        // An empty page swaps back to the loading layout showing the no-data
                        // message.
                        if (list.isEmpty()) {
                            mLoadingTvResult.setText("暂无钱包明细数据");
                            mRefreshLayout.setVisibility(View.GONE);
                            mLoadingLayout.setVisibility(View.VISIBLE);
                        }
                        // Example: 20 rows on page 1 sets mPageNum to 2 and allows load-more. With
                        // 7 rows, mPageNum stays at 1 and the next pull-up shows no-more-data.
                        if (list.size() == 20) {
                            mCanLoadMore = true;
                            mPageNum++;
                        } else {
                            mCanLoadMore = false;
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<CommonResponse<List<AccountDetail>>> call, Throwable t) {
                // A network failure ends the same way as a bad response: the spinner is hidden and
                // the retry text is shown.
                mLoadingProgressBar.setVisibility(View.GONE);
                String tvStr = getString(R.string.request_failure) + getString(R.string.click_to_retry);
                mLoadingTvResult.setText(tvStr);
            }
        });
    }

    @OnClick(R.id.loading_tv_result)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.loading_tv_result:
                // Clearing the text and showing the spinner restores the waiting state before the
                // retry request.
                mLoadingTvResult.setText("");
                mLoadingProgressBar.setVisibility(View.VISIBLE);
                getData();
                break;
        }
    }

    private void refreshData() {
        Call<CommonResponse<List<AccountDetail>>> call = ApiClient.getApiService().storeAccountDetail
                (mPageNum, 20);
        call.enqueue(new Callback<CommonResponse<List<AccountDetail>>>() {
            @Override
            public void onResponse(Call<CommonResponse<List<AccountDetail>>> call, Response<CommonResponse<List<AccountDetail>>> response) {
                // Closes whichever of refresh or load-more is running before the response is
                // inspected, so the header or footer never stays stuck after an early return.
                RefreshUtils.finishRefreshOrLoadMore(mRefreshLayout);
                CommonResponse<List<AccountDetail>> commonResponse = response.body();
                if (commonResponse == null) {
                    String msg = getString(R.string.request_failure);
                    ToastUtils.showToastCentrally(mContext, msg);
                    return;
                }
                // Codes 700 and 701 are accepted along with 200 and go on to read the data. Any
                // other code is shown as a toast.
                if (commonResponse.getCode() != 200 && commonResponse.getCode() != 700 &&
                        commonResponse.getCode() != 701) {
                    String msg = commonResponse.getMsg();
                    ToastUtils.showToastCentrally(mContext, msg);
                    return;
                }
                List<AccountDetail> list = commonResponse.getData();
                if (list == null) {
                    String msg = getString(R.string.request_failure);
                    ToastUtils.showToastCentrally(mContext, msg);
                    return;
                }
                // Page 1 is requested by a pull-down refresh, so existing rows are dropped; on
                // later pages, rows are appended.
                if (mPageNum == 1) {
                    mAccountDetailList.clear();
                }
                mAccountDetailList.addAll(list);
                mAdapter.notifyDataSetChanged();
                if (mAccountDetailList.isEmpty()) {
                    mLoadingTvResult.setText("暂无钱包明细数据");
                    mRefreshLayout.setVisibility(View.GONE);
                    mLoadingLayout.setVisibility(View.VISIBLE);
                }
                if (list.size() == 20) {
                    mCanLoadMore = true;
                    mPageNum++;
                } else {
                    mCanLoadMore = false;
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<List<AccountDetail>>> call, Throwable t) {
                RefreshUtils.finishRefreshOrLoadMore(mRefreshLayout);
                String msg = getString(R.string.request_failure);
                ToastUtils.showToastCentrally(mContext, msg);
            }
        });
    }
}
