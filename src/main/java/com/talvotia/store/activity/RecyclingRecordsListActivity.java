/*
 * Shows the store's recycling records in a list. onCreate sets up the adapter over mList, then
 * fetches the records once. On success the list is replaced in place and the adapter is told to
 * redraw. Nothing fetches again afterwards, so the screen shows the data from when it opened.
 */
package com.talvotia.store.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvotia.store.R;
import com.talvotia.store.adapter.RecyclingRecordsListAdapter;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.RecyclingRecordsBean;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 回收记录: every recycled battery model with its time.
 */
public class RecyclingRecordsListActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private List<RecyclingRecordsBean> mList = new ArrayList<>();
    private RecyclingRecordsListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycling_records_list);
        ButterKnife.bind(this);
        setBar("回收记录");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // mAdapter receives mList itself, which is why the callback changes mList instead of
        // replacing it.
        mAdapter = new RecyclingRecordsListAdapter(R.layout.item_recycling_records_list, mList);
        mRecyclerView.setAdapter(mAdapter);

        ApiClient.getApiService().recycleRecord().enqueue(new BaseCallback<CommonResponse<List<RecyclingRecordsBean>>>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse<List<RecyclingRecordsBean>>> call, Response<CommonResponse<List<RecyclingRecordsBean>>> response) {
                List<RecyclingRecordsBean> data = response.body().getData();
                // A null data keeps whatever rows are already shown, while an empty list clears
                // them.
                if (data == null) return;
                mList.clear();
                mList.addAll(data);
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
