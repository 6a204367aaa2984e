/*
 * Shows the store's after-sale stock. When the view is created it requests stock rows for the
 * logged-in user with type code 12, puts the total into a counter and the rows into a list. It
 * reloads on pull-to-refresh, on an AfterSaleRecordsUpdateEvent and after a successful apply.
 * Tapping a row opens a detail screen with the model name and count, and the button confirms in a
 * dialog before submitting an after-sale order. View binding and EventBus registration both start
 * in onCreateView and end in onDestroyView.
 */
package com.talvotia.store.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvotia.store.R;
import com.talvotia.store.activity.AfterSaleElectricInfoActivity;
import com.talvotia.store.activity.AfterSaleRecordsListActivity;
import com.talvotia.store.adapter.AfterSaleStockListAdapter;
import com.talvotia.store.base.BaseFragment;
import com.talvotia.store.config.MyApplication;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.StockListItem;
import com.talvotia.store.entity.StockResponse;
import com.talvotia.store.event.AfterSaleRecordsUpdateEvent;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.IntentUtils;
import com.talvotia.store.util.ToastUtils;
import com.talvotia.store.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class AfterSaleFragment extends BaseFragment {
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_records)
    TextView mTvRecords;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn)
    Button mBtn;
    private Unbinder mBind;
    /**
     * This is the same list instance the adapter holds; it is cleared and refilled, never
     * replaced, so notifyDataSetChanged sees the new rows.
     */
    private List<StockListItem> mStockListItemList = new ArrayList<>();
    private AfterSaleStockListAdapter mStockListAdapter;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Pull-to-refresh reuses the normal load, and getStockInfo is what ends the refresh animation
     * through finishRefresh.
     */
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            getStockInfo();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_after_sale, container, false);
        mBind = ButterKnife.bind(this, view);

        // Registered here and unregistered in onDestroyView, so update events arrive only while
        // this view exists.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter is built over the still-empty shared list, and rows appear once getStockInfo
        // fills it.
        mStockListAdapter = new AfterSaleStockListAdapter(R.layout.item_after_sale_stock_list, mStockListItemList);

        smartRefreshLayout.setOnRefreshListener(onRefreshListener);

        mRecyclerView.setAdapter(mStockListAdapter);
        mStockListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the shared list directly; this matches the adapter because both
                // use the same object.
                StockListItem item = mStockListItemList.get(position);
                String modelName = item.modelName;
                Integer count = item.count;
                // A missing count is sent as 0, because Bundle.putInt takes a primitive and
                // unboxing a null Integer would throw.
                if (count == null) {
                    count = 0;
                }

                Intent intent = new Intent(mContext, AfterSaleElectricInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("modelName", modelName);
                bundle.putInt("num", count);
                // The values are nested in a Bundle under the key "bundle", so the detail screen
                // must read them from that inner bundle.
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });

        // First load; later loads come from refresh, events or a successful apply.
        getStockInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, and the load callback's smartRefreshLayout null check
        // relies on that.
        mBind.unbind();
        // This must pair with the register call in onCreateView; EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 售后记录有更新
     * @param event 更新事件
     */
    @Subscribe
    public void onAfterSaleRecordsUpdateEvent(AfterSaleRecordsUpdateEvent event) {
        // No thread mode is given, so EventBus calls this on the posting thread; the request
        // itself is enqueued asynchronously.
        getStockInfo();
    }

    /**
     * Requests stock for the user id held by MyApplication with type code 12. Unlike the apply
     * flow, it passes null where a LoadingDialog would go.
     */
    private void getStockInfo() {
        long userId_2 = MyApplication.getInstance().getUserId_2();

        ApiClient.getApiService().listStore(userId_2, 12).enqueue(new BaseCallback<CommonResponse<StockResponse>>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse<StockResponse>> call, Response<CommonResponse<StockResponse>> response) {
                // Views are cleared once unbound, so a reply after onDestroyView is dropped.
                if (smartRefreshLayout == null) {
                    return;
                }
                StockResponse stockResponse = response.body().getData();
                if (stockResponse == null) {
                    // A pull refresh that gets no data is still finished before returning.
                    smartRefreshLayout.finishRefresh(false);
                    return;
                }
                Integer totalCount = stockResponse.totalCount;
                List<StockListItem> storeList = stockResponse.storeList;
                // A null total leaves the previous counter text in place rather than clearing it.
                if (totalCount != null) {
                    mTvNum.setText(String.valueOf(totalCount));
                }

                // A null list keeps the old rows, while an empty list clears them. For example, a
                // reply with storeList [] leaves zero rows, which then blocks the apply button.
                if (storeList != null) {
                    mStockListItemList.clear();
                    mStockListItemList.addAll(storeList);
                    mStockListAdapter.notifyDataSetChanged();
                }
                // The refresh is marked successful even when totalCount or storeList came back
                // null.
                smartRefreshLayout.finishRefresh(true);
            }
        });
    }

    @OnClick({R.id.tv_records, R.id.btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_records:
                IntentUtils.startActivity(mContext, AfterSaleRecordsListActivity.class);
                break;
            case R.id.btn:
                // Applying is refused while the list holds no rows, which is also the case before
                // the first reply arrives.
                if (mStockListItemList.isEmpty()) {
                    ToastUtils.showToastCentrally(mContext, "没有可售后电池,无法申请");
                    return;
                }
                // The dialog cannot be dismissed by tapping outside, so the user must pick a
                // button; the cancel button does nothing else.
                new AlertDialog.Builder(mContext)
                        .setCancelable(false)
                        .setMessage("确定要申请售后吗?")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is shown before the request is enqueued and is handed to the
                        // callback together with the context.
                        LoadingDialog loadingDialog = new LoadingDialog.Builder(mContext).create();
                        loadingDialog.show();
                        ApiClient.getApiService().afterSellOrder().enqueue(new BaseCallback<CommonResponse>(mContext, loadingDialog) {
                            @Override
                            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                                ToastUtils.showToastCentrally(mContext, "申请售后成功");
                                // Reload so the counter and rows reflect the order just submitted.
                                getStockInfo();
                            }
                        });
                    }
                })
                        .create().show();
                break;
        }
    }
}
