/*
 * Shows the store's stock of batteries that can be sent back and lets the user ask to return them.
 * When the view is created, the list adapter is wired to mStockListItemList and getStockInfo fills
 * both the total count and that list from the server. Tapping a row opens
 * ReturnElectricInfoActivity for that model. The button asks for confirmation, sends the return
 * request, and on success fetches the stock again so the screen shows the new state. The bound
 * views live only between onCreateView and onDestroyView, where mBind is released.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvotia.store.R;
import com.talvotia.store.activity.CancelLeaseRecordsListActivity;
import com.talvotia.store.activity.ReturnElectricInfoActivity;
import com.talvotia.store.adapter.CancelLeaseStockListAdapter;
import com.talvotia.store.base.BaseFragment;
import com.talvotia.store.config.MyApplication;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.StockListItem;
import com.talvotia.store.entity.StockResponse;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.IntentUtils;
import com.talvotia.store.util.ToastUtils;
import com.talvotia.store.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 退回电池
 */
public class CancelLeaseFragment extends BaseFragment {
    /**
     * Holds the view binding made in onCreateView; onDestroyView releases it, which sets the bound
     * view fields back to null.
     */
    private Unbinder mBind;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_records)
    TextView mTvRecords;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn)
    Button mBtn;

    private CancelLeaseStockListAdapter mStockListAdapter;
    /**
     * The adapter shares this list rather than copying it, so it must be cleared and refilled in
     * place, followed by notifyDataSetChanged.
     */
    private List<StockListItem> mStockListItemList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cancel_lease, container, false);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mStockListAdapter = new CancelLeaseStockListAdapter(R.layout.item_cancel_lease_stock_list, mStockListItemList);
        mRecyclerView.setAdapter(mStockListAdapter);
        mStockListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mStockListItemList directly, which works because the adapter
                // was built over this same list.
                StockListItem item = mStockListItemList.get(position);
                String modelName = item.modelName;
                Integer num = item.count;
                // Bundle.putInt takes a primitive int, so a null count would throw on unboxing; it
                // is sent as 0 instead.
                if (num == null) {
                    num = 0;
                }
                Intent intent = new Intent(mContext, ReturnElectricInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("modelName", modelName);
                bundle.putInt("num", num);
                // The values go inside a nested Bundle under the key "bundle", so the receiving
                // activity has to read that Bundle first and then "modelName" and "num" from it.
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });

        // The first load happens here, after the adapter is attached, so the callback always finds
        // mStockListAdapter set.
        getStockInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBind.unbind();
    }

    private void getStockInfo() {
        // getUserId_2 supplies the id for the store query; 7 is passed as the request's second
        // argument unchanged.
        long userId = MyApplication.getInstance().getUserId_2();
        Call<CommonResponse<StockResponse>> call = ApiClient.getApiService().listStore(userId, 7);
        // No loading dialog is given for this background refresh, unlike the return request below.
        call.enqueue(new BaseCallback<CommonResponse<StockResponse>>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse<StockResponse>> call, Response<CommonResponse<StockResponse>> response) {
                CommonResponse<StockResponse> body = response.body();
                StockResponse data = body.getData();
                // A missing data part leaves the current count and list on screen unchanged.
                if (data == null) {
                    return;
                }
                Integer totalCount = data.totalCount;
                List<StockListItem> storeList = data.storeList;
                // mTvNum is null once onDestroyView has unbound the views, so a response that
                // arrives after the view is gone skips the text update.
                if (totalCount != null && mTvNum != null) {
                    mTvNum.setText(String.valueOf(totalCount));
                }
                // The list is replaced only when the server sends one, so a null storeList keeps
                // the previous rows.
                if (storeList != null) {
                    mStockListItemList.clear();
                    mStockListItemList.addAll(storeList);
                    mStockListAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @OnClick({R.id.tv_records, R.id.btn})
    void onClick(View view) {
        // Both the records text and the button are routed here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.tv_records:
                IntentUtils.startActivity(mContext, CancelLeaseRecordsListActivity.class);
                break;
            case R.id.btn:
                // An empty stock list blocks the request before any dialog is shown.
                if (mStockListItemList.isEmpty()) {
                    ToastUtils.showToastCentrally(mContext, "没有可退回电池,无法申请");
                    return;
                }
                // setCancelable(false) means only the two buttons can close the dialog; the
                // negative button does nothing beyond that.
                new AlertDialog.Builder(mContext).setCancelable(false)
                        .setMessage("确定要申请退回吗?")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The loading dialog is shown before the call and handed to the
                                // callback together with the context.
                                final LoadingDialog loadingDialog = new LoadingDialog.Builder(mContext).create();
                                loadingDialog.show();
                                ApiClient.getApiService()
                                        .returnOrder()
                                        .enqueue(new BaseCallback<CommonResponse>(mContext, loadingDialog) {
                                            @Override
                                            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                                                ToastUtils.showToastCentrally(mContext, "申请退回成功");
                                                // Fetching the stock again after a successful return
                                                // updates the count and rows to match what the
                                                // server now reports.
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
