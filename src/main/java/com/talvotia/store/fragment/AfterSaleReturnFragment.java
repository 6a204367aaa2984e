/*
 * Shows a second stock listing, requested with type code 16, as a total counter and a list of
 * per-model rows, loaded once when the view is created. Unlike AfterSaleFragment it has no
 * pull-to-refresh, no EventBus subscription and no row taps; its only action opens the return
 * records screen. The rows live in a list shared with the adapter and are replaced in place on
 * each reply.
 */
package com.talvotia.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talvotia.store.R;
import com.talvotia.store.activity.AfterSaleReturnRecordsListActivity;
import com.talvotia.store.adapter.AfterSaleReturnStockListAdapter;
import com.talvotia.store.base.BaseFragment;
import com.talvotia.store.config.MyApplication;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.StockListItem;
import com.talvotia.store.entity.StockResponse;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.IntentUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AfterSaleReturnFragment extends BaseFragment {
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_records)
    TextView mTvRecords;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private Unbinder mBind;
    /**
     * Shared with the adapter and refilled in place, so the adapter always sees the same object.
     */
    private List<StockListItem> mStockListItemList = new ArrayList<>();
    private AfterSaleReturnStockListAdapter mStockListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_after_sale_return, container, false);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mStockListAdapter = new AfterSaleReturnStockListAdapter(R.layout.item_after_sale_return_stock_list, mStockListItemList);
        mRecyclerView.setAdapter(mStockListAdapter);

        // This is the only load; data is not requested again until the view is recreated.
        getStockInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding nulls mTvNum, which the reply checks before touching any view.
        mBind.unbind();
    }

    private void getStockInfo() {
        long userId_2 = MyApplication.getInstance().getUserId_2();

        ApiClient.getApiService().listStore(userId_2, 16).enqueue(new BaseCallback<CommonResponse<StockResponse>>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse<StockResponse>> call, Response<CommonResponse<StockResponse>> response) {
                StockResponse stockResponse = response.body().getData();
                // A reply that arrives after onDestroyView finds mTvNum null and is dropped, as is
                // a reply with no data.
                if (stockResponse == null || mTvNum == null) {
                    return;
                }
                Integer totalCount = stockResponse.totalCount;
                List<StockListItem> storeList = stockResponse.storeList;
                // A null total or a null list leaves the earlier value on screen; an empty list
                // clears the rows.
                if (totalCount != null) {
                    mTvNum.setText(String.valueOf(totalCount));
                }

                if (storeList != null) {
                    mStockListItemList.clear();
                    mStockListItemList.addAll(storeList);
                    mStockListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick(R.id.tv_records)
    void onClick(View view) {
        // Only one id is wired to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.tv_records:
                IntentUtils.startActivity(mContext, AfterSaleReturnRecordsListActivity.class);
                break;
        }
    }

}
