/*
 * Shows a paged list of after-sale orders filtered by a status taken from the fragment's tab
 * index. The loading panel doubles as a retry button, and a footer fetches further pages. When
 * lazyLoadData runs after the view exists, the index from the arguments picks a status and
 * getOrders fetches page 1 of 20. Each order becomes two adapter rows, of types 0 and 1. A full
 * page of 20 sets mCanLoadMore and advances mPageNum, after which the footer calls loadMoreOrders
 * to append to the same list; tapping a row body opens the order's details.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvotia.store.R;
import com.talvotia.store.activity.ChangeElectricOrderDetailsActivity;
import com.talvotia.store.adapter.ChangeElectricOrderListAdapter;
import com.talvotia.store.base.BaseLazyFragment;
import com.talvotia.store.entity.AfterSaleOrderItem;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.MultipleChangeElectricOrderListItem;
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

public class ChangeElectricOrderListFragment extends BaseLazyFragment {

    /**
     * Filled by ButterKnife in onCreateView and nulled by unbind in onDestroyView; both onResponse
     * callbacks test mRecyclerView for null to tell that the view is gone.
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
    private Unbinder mBind;
    /**
     * ViewPager页号
     */
    private int mIndex = -1;
    /**
     * Status filter sent with every request; null for tab 0 means no filter, and tabs 1 to 5 send
     * their own number.
     */
    private Integer mOrderStatus;
    /**
     * Set in onViewCreated; lazyLoadData does nothing while it is false.
     */
    private boolean mIsViewCreated;
    /**
     * Next page to request, starting at 1; it is raised only after a full page arrives, so a short
     * page leaves it where it was.
     */
    private int mPageNum = 1;
    /**
     * True only when the latest successful response held exactly 20 orders; the load-more listener
     * reads it.
     */
    private boolean mCanLoadMore;

    private ChangeElectricOrderListAdapter mListAdapter;
    /**
     * Shared with the adapter and holding two rows per order, so 20 orders make 40 rows.
     */
    private List<MultipleChangeElectricOrderListItem> mOrderListItems = new ArrayList<>();

    /**
     * The index goes into the arguments so it survives fragment recreation; lazyLoadData reads it
     * back.
     */
    public static ChangeElectricOrderListFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        ChangeElectricOrderListFragment fragment = new ChangeElectricOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_electric_order_list, container, false);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound view fields, which the response callbacks then detect and skip.
        mBind.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsViewCreated = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Pull-to-refresh is off, so page 1 is reloaded only through the retry text.
        mRefreshLayout.setEnableRefresh(false);//上拉加载时，禁止下拉
        ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
        mRefreshLayout.setRefreshFooter(classicsFooter);
        mRefreshLayout.setEnableAutoLoadMore(false);//关闭自动加载
        // While the content is shorter than the screen the footer cannot fire, so a short first
        // page never asks for more.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setDisableContentWhenLoading(true);//可以在加载数据的时候禁止内容视图滚动
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // When false, the footer is marked as having no more data and no request is sent.
                if (mCanLoadMore) {
                    loadMoreOrders();
                } else {//关闭上拉加载更多
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // Loads only once onViewCreated has run, because the callbacks write to bound views.
        if (mIsViewCreated) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                mIndex = arguments.getInt("index");
            }
            // Example: index 3 sets mOrderStatus to 3, and index 0 clears the filter; any other
            // index, including -1 when there are no arguments, loads nothing.
            switch (mIndex) {
                case 0:
                    mOrderStatus = null;
                    getOrders();
                    break;
                case 1:
                    mOrderStatus = 1;
                    getOrders();
                    break;
                case 2:
                    mOrderStatus = 2;
                    getOrders();
                    break;
                case 3:
                    mOrderStatus = 3;
                    getOrders();
                    break;
                case 4:
                    mOrderStatus = 4;
                    getOrders();
                    break;
                case 5:
                    mOrderStatus = 5;
                    getOrders();
                    break;
                default:

                    break;
            }
        }
    }

    private void getOrders() {
        // Always starts at page 1, so first loads and retries rebuild the list; onResponse then
        // sees mPageNum == 1 and clears the old rows.
        if (mPageNum != 1) {
            mPageNum = 1;
        }
        Call<CommonResponse<List<AfterSaleOrderItem>>> call =
                ApiClient.getApiService().afterSellOrderList(mOrderStatus, mPageNum, 20);
        call.enqueue(new Callback<CommonResponse<List<AfterSaleOrderItem>>>() {
            @Override
            public void onResponse(Call<CommonResponse<List<AfterSaleOrderItem>>> call, Response<CommonResponse<List<AfterSaleOrderItem>>> response) {
                // The view was destroyed before the reply arrived, so the bound fields are null.
                if (mRecyclerView == null) {
                    return;
                }
                mLoadingProgressBar.setVisibility(View.GONE);
                CommonResponse<List<AfterSaleOrderItem>> commonResponse = response.body();
                // A null body, a non-200 code or null data each leave the loading layout up with a
                // retry message; tapping the text calls getOrders again.
                if (commonResponse == null) {
                    String msg = getString(R.string.response_wrong) + getString(R.string.click_to_retry);
                    mLoadingTvResult.setText(msg);
                    return;
                }
                if (commonResponse.getCode() != 200) {
                    String msg = commonResponse.getMsg() + getString(R.string.click_to_retry);
                    mLoadingTvResult.setText(msg);
                    return;
                }
                List<AfterSaleOrderItem> orders = commonResponse.getData();
                if (orders == null) {
                    String msg = getString(R.string.response_wrong) + getString(R.string.click_to_retry);
                    mLoadingTvResult.setText(msg);
                    return;
                }
                // The loading panel is swapped for the list before the list is filled.
                mLoadingLayout.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                if (mPageNum == 1) {
                    mOrderListItems.clear();
                }
                //赋值
                for (AfterSaleOrderItem data : orders) {
                    // Both rows wrap the same order object and differ only in type, 0 and 1.
                    mOrderListItems.add(new MultipleChangeElectricOrderListItem(0, data));
                    mOrderListItems.add(new MultipleChangeElectricOrderListItem(1, data));
                }
                // A new adapter is built on each first-page load. loadMoreOrders notifies this
                // instance and can only run after mCanLoadMore was set below, so the adapter
                // already exists by then.
                mListAdapter = new ChangeElectricOrderListAdapter(mOrderListItems);
                mListAdapter.setOnItemChildClickListener(mOnItemChildClickListener);
                mRecyclerView.setAdapter(mListAdapter);
                // Example: 20 orders set mCanLoadMore and move mPageNum from 1 to 2, while 19
                // orders end paging with mPageNum still 1.
                if (orders.size() == 20) {//可上拉加载更多
                    mCanLoadMore = true;
                    mPageNum++;
                } else {//关闭上拉加载更多
                    mCanLoadMore = false;
                }
                // An empty page brings the loading layout back with the no-order text, and tapping
                // that text refetches as well.
                if (orders.size() == 0) {
                    mRefreshLayout.setVisibility(View.GONE);
                    mLoadingLayout.setVisibility(View.VISIBLE);
                    mLoadingProgressBar.setVisibility(View.GONE);
                    mLoadingTvResult.setText(getString(R.string.no_order));
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<List<AfterSaleOrderItem>>> call, Throwable t) {
                // Runs when no HTTP response was obtained; the spinner stops and the text becomes
                // a retry prompt.
                mLoadingProgressBar.setVisibility(View.GONE);
                String msg = getString(R.string.request_failure) + getString(R.string.click_to_retry);
                mLoadingTvResult.setText(msg);
                // The list is hidden so the retry message shows in the loading layout.
                if (mRefreshLayout.getVisibility() == View.VISIBLE) {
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
            // position indexes mOrderListItems directly because the adapter was built on this
            // list; both rows of one order yield the same id.
            AfterSaleOrderItem orderItem = mOrderListItems.get(position).getOrderItem();
            final Long orderId = orderItem.id;
            // Only clicks on ll_body open details; any other child id is ignored.
            switch (view.getId()) {
                case R.id.ll_body:
                    Intent intent = new Intent(mContext, ChangeElectricOrderDetailsActivity.class);
                    // Passed as a Long extra under the key orderId.
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                    break;
            }
        }
    };

    @OnClick(R.id.loading_tv_result)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.loading_tv_result:
                // Shows the spinner and clears the old message before refetching; getOrders hides
                // the spinner again when a reply comes.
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
        // Asks for mPageNum, which the last full page already advanced, so this is the next unseen
        // page.
        Call<CommonResponse<List<AfterSaleOrderItem>>> call =
                ApiClient.getApiService().afterSellOrderList(mOrderStatus, mPageNum, 20);
        call.enqueue(new Callback<CommonResponse<List<AfterSaleOrderItem>>>() {
            @Override
            public void onResponse(Call<CommonResponse<List<AfterSaleOrderItem>>> call,
                                   Response<CommonResponse<List<AfterSaleOrderItem>>> response) {
                if (mRecyclerView == null) {
                    return;
                }
                // Called ahead of the body checks, so it runs on every response that reaches this
                // point.
                RefreshUtils.finishLoadMore(mRefreshLayout);
                CommonResponse<List<AfterSaleOrderItem>> commonResponse = response.body();
                if (commonResponse == null) {
                    return;
                }
                // Codes 700 and 701 are accepted here alongside 200, whereas getOrders accepts
                // only 200.
                if (commonResponse.getCode() == 200 ||
                        commonResponse.getCode() == 700 ||
                        commonResponse.getCode() == 701) {
                    List<AfterSaleOrderItem> orders = commonResponse.getData();
                    if (orders == null) {
                        return;
                    }
                    if (mPageNum == 1) {
                        mOrderListItems.clear();
                    }
                    for (AfterSaleOrderItem data : orders) {
                        mOrderListItems.add(new MultipleChangeElectricOrderListItem(0, data));
                        mOrderListItems.add(new MultipleChangeElectricOrderListItem(1, data));
                    }
                    // The adapter shares mOrderListItems, so notifying it shows the appended rows
                    // without building a new adapter.
                    mListAdapter.notifyDataSetChanged();
                    if (orders.size() == 20) {//可上拉加载更多
                        mCanLoadMore = true;
                        mPageNum++;
                    } else {//关闭上拉加载更多
                        mCanLoadMore = false;
                    }
                    return;
                }
                // For any other code the server message is shown as a toast, and mPageNum and
                // mCanLoadMore stay unchanged, so pulling the footer again requests the same page.
                ToastUtils.showToastCentrally(mContext, commonResponse.getMsg());
            }

            @Override
            public void onFailure(Call<CommonResponse<List<AfterSaleOrderItem>>> call, Throwable t) {
                // Paging state is left untouched on failure, so the next pull repeats the same
                // page.
                RefreshUtils.finishLoadMore(mRefreshLayout);
                ToastUtils.showToastCentrally(mContext, getString(R.string.request_failure));
            }
        });
    }
}
