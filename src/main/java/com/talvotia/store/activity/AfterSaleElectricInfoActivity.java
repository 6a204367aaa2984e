/*
 * Shows a paged list of battery group entries for one model name, taken from the intent's "bundle"
 * extra. onCreate sets up the RecyclerView and a SmartRefreshLayout that only loads more, shows
 * the group count passed in, then calls getData for page 1. getData and loadMore ask for 20 rows
 * per page for the same model and add them to the shared mList that the adapter reads. mPageNum
 * and mCanLoadMore carry paging state between the two calls. First-load errors appear in the
 * loading text, which can be tapped to retry from page 1, while load-more errors only show a
 * toast.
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
import com.talvotia.store.adapter.AfterSaleElectricInfoListAdapter;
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

/**售后库存组电池信息*/
public class AfterSaleElectricInfoActivity extends BaseActivity {


    /**
     * Model name read from the intent bundle in onCreate and sent with every page request.
     */
    private String mModelName;
    /**组数*/
    @BindView(R.id.tv_group_num)
    TextView mTvGroupNum;
    /**
     * Backing list the adapter was built with; it is cleared and appended in place, and the
     * adapter shows changes after notifyDataSetChanged.
     */
    private List<GetGroupInfoByModelNameAllGroupListBean> mList=new ArrayList<>();
    private AfterSaleElectricInfoListAdapter mAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Next page to request, starting at 1; it only advances after a full page of 20 arrives, so a
     * short or failed page leaves it on the same page.
     */
    private int mPageNum = 1;
    /**
     * True only when the last page held exactly 20 rows; false blocks loadMore and makes the
     * footer show no more data.
     */
    private boolean mCanLoadMore;
    /**
     * Set in getData and reused by loadMore, so loadMore relies on getData having run first.
     */
    private long mUserId;
    /**结果*/
    @BindView(R.id.loading_tv_result)
    TextView mLoadingTvResult;
    /**加载进度条*/
    @BindView(R.id.loading_progress_bar)
    ProgressBar mLoadingProgressBar;
    /**加载数据时的文字和进度条的大布局*/
    @BindView(R.id.loading_layout)
    RelativeLayout mLoadingLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale_electric_info);
        ButterKnife.bind(this);
        setBar("售后库存组电池信息");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AfterSaleElectricInfoListAdapter(R.layout.item_after_sale_electric_info_list, mList);
        mRecyclerView.setAdapter(mAdapter);

        // Pull-to-refresh is off, and more rows load only when the user pulls the footer, not when
        // the list is short or reaches the bottom.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setEnableAutoLoadMore(false);//关闭滑动到底部自动加载
        ClassicsFooter footer = new ClassicsFooter(mContext);
        mRefreshLayout.setRefreshFooter(footer);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: 45 rows come as pages of 20, 20 and 5; after the third page
                // mCanLoadMore is false and the next pull only shows the no-more-data footer.
                if (mCanLoadMore) {
                    loadMore();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        // The bundle extra must be present; the count falls back to 0 when "num" is absent, giving
        // "0组".
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mModelName = bundle.getString("modelName");
        int num = bundle.getInt("num", 0);
        String str2 = num+"组";
        mTvGroupNum.setText(str2);

        getData();

    }

    /**获取数据*/
    private void getData(){
        mUserId = MyApplication.getInstance().getUserId_2();
        // After the user id, the arguments include the model name, the page number and a page size
        // of 20, which the size checks below rely on.
        Call<CommonResponse<GetGroupInfoByModelName>> call = ApiClient.getApiService().getGroupInfoByModelName(mUserId, 12, null, mModelName, mPageNum, 20);
        call.enqueue(new Callback<CommonResponse<GetGroupInfoByModelName>>() {
            @Override
            public void onResponse(Call<CommonResponse<GetGroupInfoByModelName>> call, Response<CommonResponse<GetGroupInfoByModelName>> response) {
                // The spinner is hidden on every outcome; the text view then holds an error with a
                // retry prompt, or on success its whole layout is hidden.
                mLoadingProgressBar.setVisibility(View.GONE);
                CommonResponse<GetGroupInfoByModelName> body = response.body();
                if (body == null) {
                    String string = getString(R.string.response_wrong) + getString(R.string.click_to_retry);
                    mLoadingTvResult.setText(string);
                    return;
                }
                // Codes 200, 700 and 701 all count as success; any other code shows the server
                // message followed by the retry prompt.
                if (body.getCode() != 200 && body.getCode() != 700 && body.getCode() != 701) {
                    String string = body.getMsg() + getString(R.string.click_to_retry);
                    mLoadingTvResult.setText(string);
                    return;
                }
                GetGroupInfoByModelName modelName = body.getData();
                if (modelName == null) {
                    String string = getString(R.string.response_wrong) + getString(R.string.click_to_retry);
                    mLoadingTvResult.setText(string);
                    return;
                }
                List<GetGroupInfoByModelNameAllGroupListBean> all = modelName.allGroupList;
                if (all == null) {
                    String string = getString(R.string.response_wrong) + getString(R.string.click_to_retry);
                    mLoadingTvResult.setText(string);
                    return;
                }
                // Page 1 replaces the list, so a retry does not duplicate old rows.
                if (mPageNum == 1) {
                    mList.clear();
                }
                mList.addAll(all);
                mAdapter.notifyDataSetChanged();
                mLoadingLayout.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);

                // An empty page brings back the loading layout with the no-data text, which can
                // still be tapped to retry.
                if (all.isEmpty()) {
                    String no_data = getString(R.string.no_data);
                    mLoadingTvResult.setText(no_data);
                    mRefreshLayout.setVisibility(View.GONE);
                    mLoadingLayout.setVisibility(View.VISIBLE);
                }
                // Exactly 20 rows means another page may exist: page 1 with 20 rows moves mPageNum
                // to 2, while 19 rows stops paging.
                if (all.size() == 20) {
                    mPageNum++;
                    mCanLoadMore = true;
                } else {
                    mCanLoadMore = false;
                }

            }

            @Override
            public void onFailure(Call<CommonResponse<GetGroupInfoByModelName>> call, Throwable t) {
                mLoadingProgressBar.setVisibility(View.GONE);
                String string = getString(R.string.request_failure) + getString(R.string.click_to_retry);
                mLoadingTvResult.setText(string);
            }
        });
    }

    /**点击事件*/
    @OnClick({R.id.loading_tv_result})
    void onClick(View v){
        int id = v.getId();
        if (id == R.id.loading_tv_result) {//点击重试
            mLoadingTvResult.setText("");
            mLoadingProgressBar.setVisibility(View.VISIBLE);
            // Retry always restarts from the first page, which also clears the list when it
            // succeeds.
            mPageNum = 1;
            getData();
        }
    }

    /**加载更多*/
    private void loadMore(){
        // Same query as getData, using the current mPageNum, which already points at the next
        // unread page.
        Call<CommonResponse<GetGroupInfoByModelName>> call = ApiClient.getApiService().getGroupInfoByModelName(mUserId, 12, null, mModelName, mPageNum, 20);
        call.enqueue(new Callback<CommonResponse<GetGroupInfoByModelName>>() {
            @Override
            public void onResponse(Call<CommonResponse<GetGroupInfoByModelName>> call, Response<CommonResponse<GetGroupInfoByModelName>> response) {
                // Ends the footer's loading state before any result is checked, so the footer
                // resets on every response.
                RefreshUtils.finishLoadMore(mRefreshLayout);
                CommonResponse<GetGroupInfoByModelName> body = response.body();
                // A null body, missing data, a bad code or a network failure shows a toast.
                if (body == null) {
                    String string = getString(R.string.response_wrong) ;
                    ToastUtils.showToastCentrally(mContext, string);
                    return;
                }
                if (body.getCode() != 200 && body.getCode() != 700 && body.getCode() != 701) {
                    String string = body.getMsg() ;
                    ToastUtils.showToastCentrally(mContext, string);
                    return;
                }
                GetGroupInfoByModelName modelName = body.getData();
                if (modelName == null) {
                    String string = getString(R.string.response_wrong) ;
                    ToastUtils.showToastCentrally(mContext, string);
                    return;
                }
                List<GetGroupInfoByModelNameAllGroupListBean> all = modelName.allGroupList;
                if (all == null) {
                    String string = getString(R.string.response_wrong) ;
                    ToastUtils.showToastCentrally(mContext, string);
                    return;
                }
                // Later pages are added after the rows already shown.
                mList.addAll(all);
                mAdapter.notifyDataSetChanged();
                // Checks the whole list, not just this page, so an empty later page keeps existing
                // rows visible.
                if (mList.isEmpty()) {
                    String no_data = getString(R.string.no_data);
                    mLoadingTvResult.setText(no_data);
                    mRefreshLayout.setVisibility(View.GONE);
                    mLoadingLayout.setVisibility(View.VISIBLE);
                }
                // Same paging rule as getData: only a full page of 20 advances the page and allows
                // another load.
                if (all.size() == 20) {
                    mPageNum++;
                    mCanLoadMore = true;
                } else {
                    mCanLoadMore = false;
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<GetGroupInfoByModelName>> call, Throwable t) {
                // The page number is unchanged on failure, so the next pull asks for the same page
                // again.
                RefreshUtils.finishLoadMore(mRefreshLayout);
                String string = getString(R.string.request_failure);
                ToastUtils.showToastCentrally(mContext, string);
            }
        });

    }



}
