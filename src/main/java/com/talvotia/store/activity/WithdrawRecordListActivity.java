/*
 * Shows the user's withdrawal records as a paged list fetched from the API, 20 per page. getData
 * makes the first request behind a loading layout; its failures leave a clickable text that
 * retries. refreshData serves both pull-to-refresh and load-more, and reports its failures in a
 * toast. Both callbacks share mList, which is also the adapter's data, along with mPageNum and
 * mCanLoadMore. A full page advances mPageNum and allows the next load-more; a short page marks
 * the end.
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
import com.talvotia.store.adapter.WithdrawRecordListAdapter;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.WithdrawRecord;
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

//提现记录列表
public class WithdrawRecordListActivity extends BaseActivity {
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loading_tv_result) TextView mLoadingTvResult;
    @BindView(R.id.loading_progress_bar) ProgressBar mLoadingProgressBar;
    @BindView(R.id.loading_layout) RelativeLayout mLoadingLayout;

    /**
     * Built in onCreate around mList, so code that changes mList must call notifyDataSetChanged on
     * it.
     */
    private WithdrawRecordListAdapter mAdapter;
    /**
     * The same list object is passed to the adapter, so it is changed in place and never
     * reassigned.
     */
    private List<WithdrawRecord> mList = new ArrayList<>();
    /**
     * mPageNum is the next page to request; it starts at 1 and only moves forward after a response
     * that fills mPageSize rows.
     */
    private int mPageNum = 1, mPageSize = 20;
    /**
     * True only when the last successful response held exactly mPageSize rows.
     */
    private boolean mCanLoadMore;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record_list);
        ButterKnife.bind(this);
        setBar("提现记录");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new WithdrawRecordListAdapter(R.layout.item_withdraw_record_list, mList);
        mRecyclerView.setAdapter(mAdapter);

        // When the rows do not fill the screen, load-more stays disabled.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
        mRefreshLayout.setRefreshHeader(classicsHeader);
        mRefreshLayout.setHeaderHeight(150);
        ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
        mRefreshLayout.setRefreshFooter(classicsFooter);
        // With auto load-more off, a load-more request starts only when the user pulls up.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes refreshData clear mList before adding the new rows.
                mPageNum = 1;
                refreshData();
            }
            @Override public void onLoadMore(RefreshLayout refreshLayout) {
                // After a short page, no request is made and the footer shows that there is no
                // more data.
                if (mCanLoadMore) refreshData();
                else mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

        // First load, with mPageNum still 1.
        getData();
    }

    //第一次进入界面
    private void getData() {
        // On any error path the progress bar is hidden and the loading layout stays up with a
        // retry message in mLoadingTvResult, which onClick handles.
        ApiClient.getApiService().getWithdrawRecord(mPageNum, mPageSize).enqueue(new Callback<CommonResponse<List<WithdrawRecord>>>() {
            @Override public void onResponse(Call<CommonResponse<List<WithdrawRecord>>> call, Response<CommonResponse<List<WithdrawRecord>>> response) {
                mLoadingProgressBar.setVisibility(View.GONE);
                CommonResponse<List<WithdrawRecord>> commonResponse = response.body();
                if (commonResponse == null) {
                    String errorInfo = getString(R.string.request_failure) + getString(R.string.click_to_retry);
                    mLoadingTvResult.setText(errorInfo);
                    return;
                }
                // Only code 200 counts as success here, whereas refreshData also accepts 700 and
                // 701.
                if (commonResponse.getCode() != 200) {
                    String errorInfo = commonResponse.getMsg() + getString(R.string.click_to_retry);
                    mLoadingTvResult.setText(errorInfo);
                    return;
                }
                List<WithdrawRecord> data = commonResponse.getData();
                if (data == null) {
                    String errorInfo = getString(R.string.request_failure) + getString(R.string.click_to_retry);
                    mLoadingTvResult.setText(errorInfo);
                    return;
                }

                // Rows are appended to mList, and the list is shown only after the null checks
                // above pass.
                mList.addAll(data);
                mAdapter.notifyDataSetChanged();
                mLoadingLayout.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);

                // An empty first page switches back to the loading layout with a no-records
                // message, which is still clickable and reruns getData.
                if (data.isEmpty()) {
                    mLoadingTvResult.setText("暂无提现记录数据");
                    mRefreshLayout.setVisibility(View.GONE);
                    mLoadingLayout.setVisibility(View.VISIBLE);
                }

                // Example: 20 rows sets mCanLoadMore and moves mPageNum from 1 to 2; 7 rows clears
                // mCanLoadMore and leaves the page number as it was.
                if (data.size() == mPageSize) {//可能还有更多数据，加载更多时可能还能获取到数据
                    mCanLoadMore = true;
                    mPageNum++;
                } else {//最后一页
                    mCanLoadMore = false;
                }
            }
            // A network or conversion failure shows the same retry message as a null body.
            @Override public void onFailure(Call<CommonResponse<List<WithdrawRecord>>> call, Throwable t) {
                mLoadingProgressBar.setVisibility(View.GONE);
                String errorInfo = getString(R.string.request_failure) + getString(R.string.click_to_retry);
                mLoadingTvResult.setText(errorInfo);
            }
        });
    }

    /**
     * Whether this acts as a refresh or a load-more depends only on mPageNum: onRefresh resets it
     * to 1, and load-more keeps the value set by the last full page.
     */
    private void refreshData() {
        ApiClient.getApiService().getWithdrawRecord(mPageNum, mPageSize).enqueue(new Callback<CommonResponse<List<WithdrawRecord>>>() {
            @Override public void onResponse(Call<CommonResponse<List<WithdrawRecord>>> call, Response<CommonResponse<List<WithdrawRecord>>> response) {
                // The header or footer animation is finished first, so it stops on every path,
                // including the early returns below.
                RefreshUtils.finishRefreshOrLoadMore(mRefreshLayout);
                CommonResponse<List<WithdrawRecord>> commonResponse = response.body();
                if (commonResponse == null) {
                    String errorInfo = getString(R.string.request_failure);
                    ToastUtils.showToastCentrally(mContext, errorInfo);
                    return;
                }
                // Codes 700 and 701 are handled like 200: the data is read and shown. Any other
                // code toasts the server message.
                if (commonResponse.getCode() != 200 && commonResponse.getCode() != 700 && commonResponse.getCode() != 701) {
                    String errorInfo = commonResponse.getMsg();
                    ToastUtils.showToastCentrally(mContext, errorInfo);
                    return;
                }
                List<WithdrawRecord> data = commonResponse.getData();
                if (data == null) {
                    String errorInfo = getString(R.string.request_failure);
                    ToastUtils.showToastCentrally(mContext, errorInfo);
                    return;
                }

                // Example: after pages 1 and 2 are loaded, mPageNum is 3. A pull-down resets it to
                // 1, so the 40 old rows are dropped before the fresh page is added.
                if (mPageNum == 1) mList.clear();
                mList.addAll(data);
                mAdapter.notifyDataSetChanged();

                // This checks the whole list, not just this page, so an empty load-more page does
                // not hide rows that are already shown.
                if (mList.isEmpty()) {
                    mLoadingTvResult.setText("暂无提现记录数据");
                    mRefreshLayout.setVisibility(View.GONE);
                    mLoadingLayout.setVisibility(View.VISIBLE);
                }

                // Uses the same full-page rule as getData to decide whether another load-more may
                // run.
                if (data.size() == mPageSize) {//可能还有更多数据，加载更多时可能还能获取到数据
                    mCanLoadMore = true;
                    mPageNum++;
                } else {//最后一页
                    mCanLoadMore = false;
                }
            }
            // On failure the shown rows and mPageNum stay unchanged, so the same page can be asked
            // for again.
            @Override public void onFailure(Call<CommonResponse<List<WithdrawRecord>>> call, Throwable t) {
                RefreshUtils.finishRefreshOrLoadMore(mRefreshLayout);
                String errorInfo = getString(R.string.request_failure);
                ToastUtils.showToastCentrally(mContext, errorInfo);
            }
        });
    }

    /**
     * Retry from the loading layout: clears the message, shows the progress bar again and reruns
     * getData with the current mPageNum.
     */
    @OnClick(R.id.loading_tv_result) void onClick(View view) {
        switch (view.getId()) {
            case R.id.loading_tv_result:
                mLoadingTvResult.setText("");
                mLoadingProgressBar.setVisibility(View.VISIBLE);
                getData();
                break;
        }
    }
}
