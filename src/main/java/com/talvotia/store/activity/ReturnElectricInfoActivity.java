/*
 * Shows the battery groups of one model for a return-to-stock flow, fetched page by page from
 * getGroupInfoByModelName with type 7 and a page size of 20. onCreate sets up the list, turns on
 * footer-only paging, reads the intent extras and then calls getData for page one. loadMore runs
 * only from the footer listener and appends further pages. Both requests share mPageNum and
 * mCanLoadMore: a full page of 20 advances the page and keeps paging on, while anything shorter
 * stops it. First-load errors stay in the loading layout as tappable text, and tapping it restarts
 * from page one.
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

import com.talvotia.store.R;
import com.talvotia.store.adapter.ReturnElectricInfoListAdapter;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.config.MyApplication;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.GetGroupInfoByModelName;
import com.talvotia.store.entity.GetGroupInfoByModelNameAllGroupListBean;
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
 * 退回电池信息
 */
public class ReturnElectricInfoActivity extends BaseActivity {

    @BindView(R.id.tv_group_num)
    TextView mTvGroupNum;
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
     * The adapter is built over mList itself, so rows change only when mList is changed and
     * notifyDataSetChanged is called.
     */
    private ReturnElectricInfoListAdapter mAdapter;
    /**
     * Holds the rows gathered across pages; it is cleared only when a page-1 response arrives in
     * getData.
     */
    private List<GetGroupInfoByModelNameAllGroupListBean> mList = new ArrayList<>();
    private long mUserId;
    private String mModelName;
    /**
     * Next page to request, counting from 1; it is raised only after a page of exactly 20 rows.
     */
    private int mPageNum = 1;
    /**
     * Set from the last response and false until one succeeds, so pulling the footer before any
     * data arrives just shows the no-more-data state.
     */
    private boolean mCanLoadMore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_electric_info);
        // Must follow setContentView so the annotated views exist when they are bound.
        ButterKnife.bind(this);
        setBar("退回库存组电池信息");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ReturnElectricInfoListAdapter(R.layout.item_return_lease_electric_info_list, mList);
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh is off, and so are auto load and loading on a short list, so the only
        // way to page is to pull the footer past a full list.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        //底部样式
        ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
        mRefreshLayout.setRefreshFooter(classicsFooter);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: page 1 returned 20 rows, so mCanLoadMore is true and mPageNum is 2;
                // page 2 returns 7, the flag turns false, and the next pull only shows the
                // no-more-data footer.
                if (mCanLoadMore) {
                    ReturnElectricInfoActivity.this.loadMore();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        Intent intent = getIntent();
        // The caller must pass a "bundle" extra holding "modelName"; "num" defaults to 0 and is
        // only displayed as the group count, it does not limit the list.
        Bundle bundle = intent.getBundleExtra("bundle");
        String modelName = bundle.getString("modelName");
        mModelName = modelName;
        int num = bundle.getInt("num", 0);
        mTvGroupNum.setText(num + "组");
        getData();
    }

    private void getData() {
        // Stored in the field so loadMore reuses the same user id.
        mUserId = MyApplication.getInstance().getUserId_2();
        int type = 7;
        // code stays null; only the model name and page narrow the query.
        Integer code = null;

        ApiClient.getApiService().getGroupInfoByModelName(mUserId, type, code, mModelName, mPageNum, 20)
                .enqueue(new Callback<CommonResponse<GetGroupInfoByModelName>>() {
                    @Override
                    public void onResponse(Call<CommonResponse<GetGroupInfoByModelName>> call, Response<CommonResponse<GetGroupInfoByModelName>> response) {
                        // Progress stops in every outcome; each early return leaves the loading
                        // layout visible, with mLoadingTvResult turned into a retry prompt.
                        mLoadingProgressBar.setVisibility(View.GONE);
                        CommonResponse<GetGroupInfoByModelName> body = response.body();
                        if (body == null) {
                            String wrong = getString(R.string.response_wrong);
                            String s = getString(R.string.click_to_retry);
                            mLoadingTvResult.setText(wrong + s);
                            return;
                        }
                        // Codes 200, 700 and 701 all count as success; any other code shows the
                        // server message followed by the retry hint.
                        if (body.getCode() != 200 && body.getCode() != 700 && body.getCode() != 701) {
                            String message = body.getMsg();
                            String msg = getString(R.string.click_to_retry);
                            mLoadingTvResult.setText(message + msg);
                            return;
                        }
                        GetGroupInfoByModelName data = body.getData();
                        if (data == null) {
                            String wrong = getString(R.string.response_wrong);
                            String s = getString(R.string.click_to_retry);
                            mLoadingTvResult.setText(wrong + s);
                            return;
                        }
                        List<GetGroupInfoByModelNameAllGroupListBean> allGroupList = data.allGroupList;
                        if (allGroupList == null) {
                            String wrong = getString(R.string.response_wrong);
                            String s = getString(R.string.click_to_retry);
                            mLoadingTvResult.setText(wrong + s);
                            return;
                        }
                        // Page 1 replaces the list, so a retry from onClick does not duplicate
                        // rows; later pages append.
                        if (mPageNum == 1) {
                            mList.clear();
                        }
                        mList.addAll(allGroupList);
                        mAdapter.notifyDataSetChanged();
                        //结果
                        mLoadingLayout.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);

                        // An empty result swaps back to the loading layout with the no-data text,
                        // and tapping it runs the retry path again.
                        if (allGroupList.isEmpty()) {
                            String no_data = getString(R.string.no_data);
                            mLoadingTvResult.setText(no_data);
                            mRefreshLayout.setVisibility(View.GONE);
                            mLoadingLayout.setVisibility(View.VISIBLE);
                        }
                        // Only a full page of 20 signals that more may exist, so when exactly 20
                        // rows remain, one extra request returns an empty page.
                        if (allGroupList.size() == 20) {
                            mPageNum++;
                            mCanLoadMore = true;
                        } else {
                            mCanLoadMore = false;
                        }

                    }

                    @Override
                    public void onFailure(Call<CommonResponse<GetGroupInfoByModelName>> call, Throwable t) {
                        // A network failure keeps the list hidden and offers the retry text.
                        mLoadingProgressBar.setVisibility(View.GONE);
                        String failure = getString(R.string.request_failure);
                        String msg = getString(R.string.click_to_retry);
                        mLoadingTvResult.setText(failure + msg);
                    }
                });
    }


    /**
     * Retry entry point, wired by the view binding: it resets paging to page 1 and shows the
     * progress bar while getData runs.
     */
    @OnClick(R.id.loading_tv_result)
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.loading_tv_result) {
            mLoadingTvResult.setText("");
            mLoadingProgressBar.setVisibility(View.VISIBLE);
            mPageNum = 1;
            getData();
        }
    }

    /**
     * Sends the same request as getData for the current mPageNum, but reports errors with toasts
     * instead of the loading layout.
     */
    private void loadMore() {
        int type = 7;
        Integer code = null;
        ApiClient.getApiService().getGroupInfoByModelName(mUserId, type, code, mModelName, mPageNum, 20)
                .enqueue(new Callback<CommonResponse<GetGroupInfoByModelName>>() {
                    @Override
                    public void onResponse(Call<CommonResponse<GetGroupInfoByModelName>> call, Response<CommonResponse<GetGroupInfoByModelName>> response) {
                        // The footer animation is finished first, before any early return, so it
                        // never stays in its loading state.
                        RefreshUtils.finishLoadMore(mRefreshLayout);
                        CommonResponse<GetGroupInfoByModelName> body = response.body();
                        if (body == null) {
                            String wrong = getString(R.string.response_wrong);
                            ToastUtils.showToastCentrally(mContext, wrong);
                            return;
                        }
                        if (body.getCode() != 200 && body.getCode() != 700 && body.getCode() != 701) {
                            String message = body.getMsg();
                            ToastUtils.showToastCentrally(mContext, message);

                            return;
                        }
                        GetGroupInfoByModelName data = body.getData();
                        if (data == null) {
                            String wrong = getString(R.string.response_wrong);
                            ToastUtils.showToastCentrally(mContext, wrong);
                            return;
                        }
                        List<GetGroupInfoByModelNameAllGroupListBean> allGroupList = data.allGroupList;
                        if (allGroupList == null) {
                            String wrong = getString(R.string.response_wrong);
                            ToastUtils.showToastCentrally(mContext, wrong);
                            return;
                        }
                        // Appends without clearing, since mPageNum is above 1 whenever this runs.
                        mList.addAll(allGroupList);
                        mAdapter.notifyDataSetChanged();
                        if (mList.isEmpty()) {
                            String no_data = getString(R.string.no_data);
                            mLoadingTvResult.setText(no_data);
                            mRefreshLayout.setVisibility(View.GONE);
                            mLoadingLayout.setVisibility(View.VISIBLE);
                        }
                        if (allGroupList.size() == 20) {
                            mPageNum++;
                            mCanLoadMore = true;
                        } else {
                            mCanLoadMore = false;
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse<GetGroupInfoByModelName>> call, Throwable t) {
                        // A failure leaves mPageNum unchanged, so the next pull asks for the same
                        // page again.
                        RefreshUtils.finishLoadMore(mRefreshLayout);
                        String failure = getString(R.string.request_failure);
                        ToastUtils.showToastCentrally(mContext, failure);

                    }
                });
    }
}
