/*
 * Shows one status tab of lease orders, fetched from orderList in pages of 20. lazyLoadData maps
 * the "index" argument to a status filter and calls getOrders, which loads page 1 behind a loading
 * layout that also shows errors and offers a retry. Pull-to-refresh and load-more both go through
 * loadMoreOrders, which reports problems with toasts instead. Both paths share mOrderListItems,
 * mPageNum and mCanLoadMore, and each order becomes two list entries, of types 0 and 1. The
 * expected order is newInstance setting the arguments, onActivityCreated configuring the refresh
 * layout, then lazyLoadData fetching once the view exists.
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
import com.talvotia.store.activity.LeaseOrderDetailsActivity;
import com.talvotia.store.adapter.LeaseOrderListAdapter;
import com.talvotia.store.base.BaseLazyFragment;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.MultipleLeaseOrderListItem;
import com.talvotia.store.entity.OrderItem;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.util.RefreshUtils;
import com.talvotia.store.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的租赁
 */
public class LeaseOrderListFragment extends BaseLazyFragment {
  private Unbinder mBind;
  /**
   * -1 matches no case in lazyLoadData's switch, so without an "index" argument nothing is loaded.
   */
  private int mIndex = -1;
  /**
   * Set in onViewCreated. lazyLoadData checks it so that it never touches the bound views before
   * they exist.
   */
  private boolean mIsViewCreated;
  /**
   * null means no status filter and is passed to orderList unchanged.
   */
  private Integer mOrderStatus;
  private LeaseOrderListAdapter mLeaseOrderListAdapter;
  /**
   * Holds two entries per order and is the list the adapter displays. Adapter positions therefore
   * index directly into it.
   */
  private List<MultipleLeaseOrderListItem> mOrderListItems = new ArrayList<>();
  /**
   * True only when the last page came back with exactly 20 items.
   */
  private boolean mCanLoadMore;
  /**
   * Next page to request. A response that arrives while this is 1 replaces the list instead of
   * appending to it.
   */
  private int mPageNum = 1;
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
  private BaseQuickAdapter.OnItemChildClickListener mOnItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      // Both entries of one order wrap the same OrderItem, so whichever row holds the clicked
      // child resolves to the same id.
      MultipleLeaseOrderListItem multipleLeaseOrderListItem = mOrderListItems.get(position);
      OrderItem orderItem = multipleLeaseOrderListItem.getOrderItem();
      Long orderId = orderItem.id;
      int viewId = view.getId();
      Intent intent = null;
      // All three child views open the details screen with the order id. An order with a null id
      // does nothing.
      switch (viewId) {
        case R.id.ll_body:
          if (orderId != null) {
            intent = new Intent(mContext, LeaseOrderDetailsActivity.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
          }
          break;
        case R.id.tv_pay_or_scan:
          if (orderId != null) {
            intent = new Intent(mContext, LeaseOrderDetailsActivity.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
          }
          break;
        case R.id.tv_cancel:
          if (orderId != null) {
            intent = new Intent(mContext, LeaseOrderDetailsActivity.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
          }
          break;
        default:
          break;
      }
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_lease_order_list, container, false);
    mBind = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the fields that ButterKnife bound and the retry listener. Calling it a second time
    // throws.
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
    // 下拉刷新
    ClassicsHeader header = new ClassicsHeader(mContext);
    mRefreshLayout.setRefreshHeader(header);
    mRefreshLayout.setHeaderHeight(150f);
    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to page 1 makes loadMoreOrders clear the list, so a refresh replaces the
        // content instead of appending to it.
        mPageNum = 1;
        loadMoreOrders();
      }
    });
    // 上拉加载更多
    ClassicsFooter footer = new ClassicsFooter(mContext);
    mRefreshLayout.setRefreshFooter(footer);
    // Loading more needs an explicit pull-up, and it is not offered while the rows do not fill the
    // screen.
    mRefreshLayout.setEnableAutoLoadMore(false);
    mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    mRefreshLayout.setDisableContentWhenLoading(true);
    mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshlayout) {
        // After a short page, the no-more-data state is shown without sending a request.
        if (mCanLoadMore) {
          loadMoreOrders();
        } else {
          mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
      }
    });
  }

  @Override
  protected void lazyLoadData() {
    super.lazyLoadData();
    if (mIsViewCreated) {
      Bundle arguments = getArguments();
      if (arguments != null) {
        mIndex = arguments.getInt("index");
      }
      // The tab index maps to a status: 0 sends null, and 1 to 4 send index minus one (for example
      // 3 sends 2). Any other index loads nothing.
      switch (mIndex) {
        case 0:
          mOrderStatus = null;
          getOrders();
          break;
        case 1:
          mOrderStatus = 0;
          getOrders();
          break;
        case 2:
          mOrderStatus = 1;
          getOrders();
          break;
        case 3:
          mOrderStatus = 2;
          getOrders();
          break;
        case 4:
          mOrderStatus = 3;
          getOrders();
          break;
        default:
          break;
      }
    }
  }

  /**
   * 获取租赁订单
   */
  private void getOrders() {
    // getOrders always requests page 1, whatever earlier load-more calls advanced the page to.
    if (mPageNum != 1) {
      mPageNum = 1;
    }
    ApiClient.getApiService()
        .orderList(mOrderStatus, 1, mPageNum, 20)
        .enqueue(new Callback<CommonResponse<List<OrderItem>>>() {
          @Override
          public void onResponse(Call<CommonResponse<List<OrderItem>>> call,
                                 Response<CommonResponse<List<OrderItem>>> response) {
            if (getView() == null) return;
            mLoadingProgressBar.setVisibility(View.GONE);
            CommonResponse<List<OrderItem>> commonResponse = response.body();
            // A null body, a code other than 200, or null data all leave the loading layout up
            // with an error text plus the retry prompt. Tapping that text calls onClick.
            if (commonResponse == null) {
              String showText = getString(R.string.response_wrong) + getString(R.string.click_to_retry);
              mLoadingTvResult.setText(showText);
              return;
            }
            if (commonResponse.getCode() != 200) {
              String result = commonResponse.getMsg() + getString(R.string.click_to_retry);
              mLoadingTvResult.setText(result);
              return;
            }
            List<OrderItem> data = commonResponse.getData();
            if (data == null) {
              String showT = getString(R.string.response_wrong) + getString(R.string.click_to_retry);
              mLoadingTvResult.setText(showT);
              return;
            }
            // On success the loading layout is swapped for the refreshable list.
            mLoadingLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            if (mPageNum == 1) {
              mOrderListItems.clear();
            }
            for (OrderItem orderItem : data) {
              mOrderListItems.add(new MultipleLeaseOrderListItem(0, orderItem));
              mOrderListItems.add(new MultipleLeaseOrderListItem(1, orderItem));
            }
            // A new adapter is built over the same shared list on every response, and the
            // child-click listener has to be attached again each time.
            mLeaseOrderListAdapter = new LeaseOrderListAdapter(mOrderListItems);
            mLeaseOrderListAdapter.setOnItemChildClickListener(mOnItemChildClickListener);
            mRecyclerView.setAdapter(mLeaseOrderListAdapter);
            // For example, 20 items sets mCanLoadMore and moves mPageNum from 1 to 2, while 7
            // items clears mCanLoadMore and leaves the page unchanged.
            if (data.size() == 20) {
              mCanLoadMore = true;
              mPageNum++;
            } else {
              mCanLoadMore = false;
            }
            // An empty first page hides the list again and shows the no_order text in the loading
            // layout.
            if (data.size() == 0) {
              mRefreshLayout.setVisibility(View.GONE);
              mLoadingLayout.setVisibility(View.VISIBLE);
              mLoadingProgressBar.setVisibility(View.GONE);
              mLoadingTvResult.setText(getString(R.string.no_order));
            }
          }

          @Override
          public void onFailure(Call<CommonResponse<List<OrderItem>>> call, Throwable t) {
            if (getView() == null) return;
            mLoadingProgressBar.setVisibility(View.GONE);
            String s = getString(R.string.request_failure) + getString(R.string.click_to_retry);
            mLoadingTvResult.setText(s);
            // A failure brings back the loading layout with the retry text, even if a list was
            // already showing.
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
   * Retry shows the spinner, blanks the text, and reloads from page 1 through getOrders.
   */
  @OnClick(R.id.loading_tv_result)
  void onClick(View view) {
    int id = view.getId();
    if (id == R.id.loading_tv_result) {
      mLoadingProgressBar.setVisibility(View.VISIBLE);
      mLoadingTvResult.setText("");
      getOrders();
    }
  }

  private void loadMoreOrders() {
    ApiClient.getApiService()
        .orderList(mOrderStatus, 1, mPageNum, 20)
        .enqueue(new Callback<CommonResponse<List<OrderItem>>>() {
          @Override
          public void onResponse(Call<CommonResponse<List<OrderItem>>> call, Response<CommonResponse<List<OrderItem>>> response) {
            if (getView() == null) return;
            // Runs before any early return, so it is reached on every response outcome, including
            // a null body.
            RefreshUtils.finishRefreshOrLoadMore(mRefreshLayout);
            CommonResponse<List<OrderItem>> commonResponse = response.body();
            if (commonResponse == null) return;
            int code = commonResponse.getCode();
            // Codes 700 and 701 are accepted alongside 200 here, while getOrders accepts only 200.
            // Any other code shows the server message as a toast.
            if (code != 200 && code != 700 && code != 701) {
              ToastUtils.showToastCentrally(mContext, commonResponse.getMsg());
              return;
            }
            List<OrderItem> orderItems = commonResponse.getData();
            if (orderItems == null) return;
            // Only a refresh leaves mPageNum at 1 here, so load-more appends while a refresh
            // replaces the list.
            if (mPageNum == 1) {
              mOrderListItems.clear();
            }
            for (OrderItem orderItem : orderItems) {
              mOrderListItems.add(new MultipleLeaseOrderListItem(0, orderItem));
              mOrderListItems.add(new MultipleLeaseOrderListItem(1, orderItem));
            }
            mLeaseOrderListAdapter.notifyDataSetChanged();
            if (orderItems.size() == 20) {
              mCanLoadMore = true;
              mPageNum++;
            } else {
              mCanLoadMore = false;
            }
          }

          @Override
          public void onFailure(Call<CommonResponse<List<OrderItem>>> call, Throwable t) {
            // On failure the existing list and mPageNum are kept, so the next pull asks for the
            // same page again.
            if (getView() == null) return;
            RefreshUtils.finishRefreshOrLoadMore(mRefreshLayout);
            ToastUtils.showToastCentrally(mContext, getString(R.string.request_failure));
          }
        });
  }

  /**
   * The index is stored in the arguments and is read only in lazyLoadData to pick the status
   * filter.
   */
  public static LeaseOrderListFragment newInstance(int index) {
    Bundle args = new Bundle();
    args.putInt("index", index);
    LeaseOrderListFragment fragment = new LeaseOrderListFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
