/*
 * Shows the recycling stock for the current user. When the view is created, it sets up a list
 * backed by mStockListItemList and calls listStore with the user id from MyApplication and a
 * second argument of 0. The reply fills the total count text and replaces the list rows, and
 * tapping the records text opens RecyclingRecordsListActivity. The stock is fetched once for each
 * created view.
 */
package com.talvotia.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talvotia.store.R;
import com.talvotia.store.activity.RecyclingRecordsListActivity;
import com.talvotia.store.adapter.RecyclingStockListAdapter;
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

/**
 * - 回收
 */
public class RecyclingFragment extends BaseFragment
{
    @BindView(R.id.tv_num)
    TextView            mTvNum;
    @BindView(R.id.tv_records)
    TextView            mTvRecords;
    @BindView(R.id.recycler_view)
    RecyclerView        mRecyclerView;
    private Unbinder    mBind;
    private RecyclingStockListAdapter mStockListAdapter;
    /**
     * The adapter holds this same list, so the reply refills it in place and notifies instead of
     * building a new adapter.
     */
    private List<StockListItem>       mStockListItemList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_recycling, container, false);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mStockListAdapter = new RecyclingStockListAdapter(R.layout.item_recycling_stock_list, mStockListItemList);
        mRecyclerView.setAdapter(mStockListAdapter);

        // The fetch runs after the adapter is attached, so the reply always has a list to notify.
        getStockInfo();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        mBind.unbind();
    }

    /**
     * 获取库存
     */
    private void getStockInfo()
    {
        // The user id comes from the application singleton and is sent with 0 as the second
        // listStore argument.
        long id = MyApplication.getInstance().getUserId_2();
        ApiClient.getApiService().listStore(id, 0).enqueue(new BaseCallback<CommonResponse<StockResponse>>(mContext, null)
        {
            @Override
            public void onSuccess(Call<CommonResponse<StockResponse>> call, Response<CommonResponse<StockResponse>> response)
            {
                StockResponse data = response.body().getData();
                // It returns early when there is no data or the view was unbound (mTvNum is null
                // after unbind), so a late reply touches no views.
                if (data == null || mTvNum == null)
                {
                    return;
                }
                Integer totalCount = data.totalCount;
                List<StockListItem> storeList = data.storeList;
                // Count and list are checked separately: a reply with only totalCount still
                // updates the number and leaves the rows as they were.
                if (totalCount != null)
                {
                    mTvNum.setText(String.valueOf(totalCount));
                }
                if (storeList != null)
                {
                    // The rows are replaced, not appended, so a repeated fetch never duplicates
                    // entries.
                    mStockListItemList.clear();
                    mStockListItemList.addAll(storeList);
                    mStockListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.tv_records})
    void onClick(final View v)
    {
        switch (v.getId())
        {
            case R.id.tv_records: // 回收记录
                IntentUtils.startActivity(mContext, RecyclingRecordsListActivity.class);
                break;
            default:
                break;
        }
    }
}
