/*
 * Shows the store's stock list and total count, fetched with listStore using the user id and the
 * fixed value 4. It also offers buttons that open the replenishment records and
 * apply-for-replenishment screens. onCreateView binds views and registers with EventBus, and
 * onViewCreated attaches the adapter and makes the first fetch. Each
 * ReplenishmentRecordsUpdateEvent triggers another fetch, and tapping a row opens an info screen
 * with that model's counts. onDestroyView unbinds and unregisters, pairing both setup steps.
 */
package com.talvotia.store.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvotia.store.R;
import com.talvotia.store.activity.ApplyReplenishmentActivity;
import com.talvotia.store.activity.LeaseElectricInfoActivity;
import com.talvotia.store.activity.ReplenishmentRecordsActivity;
import com.talvotia.store.adapter.LeaseStockListAdapter;
import com.talvotia.store.base.BaseFragment;
import com.talvotia.store.config.MyApplication;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.StockListItem;
import com.talvotia.store.entity.StockResponse;
import com.talvotia.store.event.ReplenishmentRecordsUpdateEvent;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.IntentUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class LeaseFragment extends BaseFragment {
    @BindView(R.id.tv_replenishment_records)
    TextView mTvReplenishmentRecords;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.apply_replenishment)
    Button mApplyReplenishment;
    private Unbinder mBind;
    /**
     * Shared with the adapter; getStockInfo replaces its contents in place and then notifies the
     * adapter.
     */
    private List<StockListItem> mStockListItemList = new ArrayList<>();
    private LeaseStockListAdapter mLeaseStockListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lease, container, false);
        mBind = ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so update events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLeaseStockListAdapter = new LeaseStockListAdapter(R.layout.item_lease_stock_list, mStockListItemList);
        mRecyclerView.setAdapter(mLeaseStockListAdapter);
        mLeaseStockListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mStockListItemList directly because the adapter was built on
                // this list.
                StockListItem item = mStockListItemList.get(position);
                String modelName = item.modelName;
                Integer newNum = item.newNum;
                Integer backUpNum = item.backUpNum;
                // Null counts become 0 because Bundle.putInt takes a primitive int, and unboxing
                // null would throw NullPointerException.
                if (newNum == null) {
                    newNum = 0;
                }
                if (backUpNum == null) {
                    backUpNum = 0;
                }
                Intent intent = new Intent(mContext, LeaseElectricInfoActivity.class);
                Bundle bundle = new Bundle();
                // The extras travel in a nested Bundle under the key bundle, with type fixed at 4,
                // the same value that is passed to listStore.
                bundle.putInt("type", 4);
                bundle.putString("modelName", modelName);
                bundle.putInt("newNum", newNum);
                bundle.putInt("backUpNum", backUpNum);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });
        // Fetched after the adapter is attached, so onSuccess always has an adapter to notify.
        getStockInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBind.unbind();
        // After this, update events no longer reach this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onReplenishmentRecordsUpdateEvent(ReplenishmentRecordsUpdateEvent event) {
        getStockInfo();
    }

    private void getStockInfo() {
        long userId = MyApplication.getInstance().getUserId_2();
        // BaseCallback is given mContext and null; only onSuccess is overridden here.
        ApiClient.getApiService().listStore(userId, 4).enqueue(new BaseCallback<CommonResponse<StockResponse>>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse<StockResponse>> call, Response<CommonResponse<StockResponse>> response) {
                StockResponse stockResponse = response.body().getData();
                // A null mTvNum means the view was unbound before the reply came, so the update is
                // dropped.
                if (stockResponse == null || mTvNum == null) {
                    return;
                }
                Integer totalCount = stockResponse.totalCount;
                List<StockListItem> storeList = stockResponse.storeList;
                // The count and the list update separately, and a null in either keeps its old
                // value on screen.
                if (totalCount != null) {
                    mTvNum.setText(String.valueOf(totalCount));
                }
                if (storeList != null) {
                    // Clearing before addAll replaces the rows instead of appending, so repeated
                    // event refreshes do not duplicate entries.
                    mStockListItemList.clear();
                    mStockListItemList.addAll(storeList);
                    mLeaseStockListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.tv_replenishment_records, R.id.apply_replenishment})
    void onClick(View view) {
        // Each button opens its screen through IntentUtils without extras; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_replenishment_records:
                IntentUtils.startActivity(mContext, ReplenishmentRecordsActivity.class);
                break;
            case R.id.apply_replenishment:
                IntentUtils.startActivity(mContext, ApplyReplenishmentActivity.class);
                break;
            default:

                break;
        }
    }
}
