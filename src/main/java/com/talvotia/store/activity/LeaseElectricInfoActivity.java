/*
 * Shows a paged list of battery groups for one model, fetched with the user id, a type and a model
 * name taken from the intent's "bundle" extra. onCreate fills the header, attaches the adapter to
 * the shared mList and starts the first request through getData. getData always asks for page 1,
 * and its failures write into the loading text, which the user taps to reset the page and call
 * getData again. A load-more drag calls loadMore only while mCanLoadMore is set; loadMore appends
 * to the same list and reports errors by toast. Both callbacks advance mPageNum only after a full
 * page of 20 rows.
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
import com.talvotia.store.adapter.LeaseElectricInfoListAdapter;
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
 * 功能：租赁库存组电池信息
 */
public class LeaseElectricInfoActivity extends BaseActivity {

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
    @BindView(R.id.tv_model)
    TextView mTvModel;
    @BindView(R.id.tv_new_num)
    TextView mTvNewNum;
    @BindView(R.id.tv_backup_num)
    TextView mTvBackupNum;
    /**
     * Set only in getData and reused by loadMore, so loadMore relies on getData having run first.
     */
    private long mUserId;
    private LeaseElectricInfoListAdapter mAdapter;
    /**
     * One-based number of the next page to request; it is raised only after a full page arrives.
     */
    private int mPageNum = 1;
    /**
     * Stays false until a response returns exactly 20 rows, so the footer refuses to load before
     * that.
     */
    private boolean mCanLoadMore;
    private int mType;
    private String mModelName;
    /**
     * The adapter is given this same list object, so rows change only by editing it in place and
     * then notifying the adapter.
     */
    private List<GetGroupInfoByModelNameAllGroupListBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_electric_info);
        ButterKnife.bind(this);
        setBar("租赁库存组电池信息");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new LeaseElectricInfoListAdapter(R.layout.item_lease_electric_info_list, mList);
        mRecyclerView.setAdapter(mAdapter);

        // Pull-to-refresh is off, and the footer fires neither automatically at the bottom nor
        // when the rows don't fill the screen, so only a user drag reaches the listener below.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setEnableAutoLoadMore(false);

        ClassicsFooter footer = new ClassicsFooter(mContext);
        mRefreshLayout.setRefreshFooter(footer);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mCanLoadMore) {
                    loadMore();
                } else {
                    // Marks the footer as finished so further drags show the no-more-data state
                    // instead of starting requests.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        // The caller must put a Bundle under "bundle"; type and modelName go into every request,
        // while the two counts are only displayed.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mType = bundle.getInt("type");
        mModelName = bundle.getString("modelName");
        int newNum = bundle.getInt("newNum", 0);
        int backUpNum = bundle.getInt("backUpNum", 0);

        // A count of 3 shows as "3组"; a missing count defaults to 0 and shows as "0组".
        String str1 = newNum + "组";
        String str2 = backUpNum + "组";
        mTvNewNum.setText(str1);
        mTvBackupNum.setText(str2);
        mTvModel.setText(mModelName);

        getData();

    }

    private void getData() {
        // The third request argument is passed as null, and the page size 20 here must match the
        // full-page checks in both callbacks.
        mUserId = MyApplication.getInstance().getUserId_2();
        ApiClient.getApiService().getGroupInfoByModelName(mUserId, mType, null, mModelName, mPageNum, 20)
                .enqueue(new Callback<CommonResponse<GetGroupInfoByModelName>>() {
                    @Override
                    public void onResponse(Call<CommonResponse<GetGroupInfoByModelName>> call, Response<CommonResponse<GetGroupInfoByModelName>> response) {
                        // The spinner is hidden first so it disappears on every outcome, including
                        // the early returns below.
                        mLoadingProgressBar.setVisibility(View.GONE);
                        CommonResponse<GetGroupInfoByModelName> body = response.body();
                        String result;
                        if (body == null) {
                            result = getString(R.string.response_wrong) + getString(R.string.click_to_retry);
                            mLoadingTvResult.setText(result);
                            return;
                        }
                        int code = body.getCode();
                        // Codes 200, 700 and 701 are all treated as success; any other code shows
                        // the server's message followed by the tap-to-retry hint.
                        if (code != 200 && code != 700 && code != 701) {
                            result = body.getMsg() + getString(R.string.click_to_retry);
                            mLoadingTvResult.setText(result);
                            return;
                        }
                        GetGroupInfoByModelName data = body.getData();
                        if (data == null) {
                            result = getString(R.string.response_wrong) + getString(R.string.click_to_retry);
                            mLoadingTvResult.setText(result);
                            return;
                        }
                        List<GetGroupInfoByModelNameAllGroupListBean> allGroupList = data.allGroupList;
                        if (allGroupList == null) {
                            result = getString(R.string.response_wrong) + getString(R.string.click_to_retry);
                            mLoadingTvResult.setText(result);
                            return;
                        }

                        // Page 1 replaces the list, so a retry after a successful load does not
                        // duplicate rows.
                        if (mPageNum == 1) mList.clear();
                        mList.addAll(allGroupList);
                        mAdapter.notifyDataSetChanged();
                        mLoadingLayout.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);

                        // An empty first page puts the loading layout back with the no-data text,
                        // which stays tappable and reloads on tap.
                        if (allGroupList.isEmpty()) {
                            result = getString(R.string.no_data);
                            mLoadingTvResult.setText(result);
                            mRefreshLayout.setVisibility(View.GONE);
                            mLoadingLayout.setVisibility(View.VISIBLE);
                        }

                        // Exactly 20 rows means more may follow: 20 rows set mPageNum to 2 and
                        // allow loading, 13 rows stop it. A last page of exactly 20 allows one
                        // more request, which returns no rows.
                        if (allGroupList.size() == 20) {
                            mPageNum++;
                            mCanLoadMore = true;
                        } else {
                            mCanLoadMore = false;
                        }

                    }

                    @Override
                    public void onFailure(Call<CommonResponse<GetGroupInfoByModelName>> call, Throwable t) {
                        // The list is left as it was; the text now asks the user to tap and retry.
                        mLoadingProgressBar.setVisibility(View.GONE);
                        String result = getString(R.string.request_failure) + getString(R.string.click_to_retry);
                        mLoadingTvResult.setText(result);
                    }
                });

    }

    /**
     * Retry handler for the loading text: clears the message, shows the spinner and restarts from
     * page 1.
     */
    @OnClick({R.id.loading_tv_result})
    void onClick(View view) {
        if (view.getId() == R.id.loading_tv_result) {
            mLoadingTvResult.setText("");
            mLoadingProgressBar.setVisibility(View.VISIBLE);
            mPageNum = 1;
            getData();
        }
    }


    /**
     * This appends the next page. Errors show a toast,
     * rather than replacing the list with an error view.
     */
    private void loadMore() {
        // Same query as getData at the current mPageNum, which the previous full page already
        // advanced.
        ApiClient.getApiService().getGroupInfoByModelName(mUserId, mType, null, mModelName, mPageNum, 20)
                .enqueue(new Callback<CommonResponse<GetGroupInfoByModelName>>() {
                    @Override
                    public void onResponse(Call<CommonResponse<GetGroupInfoByModelName>> call, Response<CommonResponse<GetGroupInfoByModelName>> response) {
                        // The footer is stopped before any check so it never stays spinning, even
                        // on the early returns.
                        RefreshUtils.finishLoadMore(mRefreshLayout);
                        CommonResponse<GetGroupInfoByModelName> body = response.body();
                        String result;
                        if (body == null) {
                            result = getString(R.string.response_wrong);
                            ToastUtils.showToastCentrally(mContext, result);
                            return;
                        }
                        int code = body.getCode();
                        if (code != 200 && code != 700 && code != 701) {
                            result = body.getMsg();
                            ToastUtils.showToastCentrally(mContext, result);
                            return;
                        }
                        GetGroupInfoByModelName data = body.getData();
                        if (data == null) {
                            result = getString(R.string.response_wrong);
                            ToastUtils.showToastCentrally(mContext, result);
                            return;
                        }
                        List<GetGroupInfoByModelNameAllGroupListBean> allGroupList = data.allGroupList;
                        if (allGroupList == null) {
                            result = getString(R.string.response_wrong);
                            ToastUtils.showToastCentrally(mContext, result);
                            return;
                        }

                        // Appends without clearing, unlike getData's first page.
                        mList.addAll(allGroupList);
                        mAdapter.notifyDataSetChanged();

                        // The whole list is checked, not the new page, so an empty later page
                        // keeps the earlier rows on screen.
                        if (mList.isEmpty()) {
                            result = getString(R.string.no_data);
                            mLoadingTvResult.setText(result);
                            mRefreshLayout.setVisibility(View.GONE);
                            mLoadingLayout.setVisibility(View.VISIBLE);
                        }

                        // The same 20-row rule applies; an error return above leaves mPageNum
                        // unchanged, so the next drag asks for the same page again.
                        if (allGroupList.size() == 20) {
                            mPageNum++;
                            mCanLoadMore = true;
                        } else {
                            mCanLoadMore = false;
                        }

                    }

                    @Override
                    public void onFailure(Call<CommonResponse<GetGroupInfoByModelName>> call, Throwable t) {
                        // mPageNum and mCanLoadMore are untouched, so the next drag retries the
                        // failed page.
                        RefreshUtils.finishLoadMore(mRefreshLayout);
                        ToastUtils.showToastCentrally(mContext, getString(R.string.request_failure));
                    }
                });

    }
}
