/*
 * Loads every category from the server into a single-choice list and, on commit, adds the chosen
 * one to the store. The models list is shared by the adapter, the row click handler and commit.
 * getAllCategory refills it, a row tap leaves exactly one item selected, and commit sends the id
 * of the selected item. On success it posts AddGoodsTypeEvent and closes.
 */
package com.talvotia.store.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvotia.store.R;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.event.AddGoodsTypeEvent;
import com.talvotia.store.model.ItemGoodsType;
import com.talvotia.store.model.Visitable;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.RespToJsonUtil;
import com.talvotia.store.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 添加分类: lists every category; the one tapped is added to the store.
 */
public class AddCategoryActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Every entry is an ItemGoodsType; the casts in the row handler and in commit depend on that.
     */
    private List<Visitable> models = new ArrayList<>();
    /**
     * Built over the same list instance as models, so changes show once notifyDataSetChanged is
     * called.
     */
    private CommonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_category);
        ButterKnife.bind(this);
        setBar("添加分类");

        adapter = new CommonAdapter(models, mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // 选中点击的分类, 其余取消选中
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag must hold the row position as an Integer. Tapping row 2 of four sets
                // items 0, 1 and 3 to unselected and item 2 to selected.
                int position = (int) v.getTag();
                for (int i = 0; i < models.size(); i++) {
                    ((ItemGoodsType) models.get(i)).setSelected(i == position);
                }
                adapter.notifyDataSetChanged();
            }
        });
        getAllCategory();
    }

    @OnClick(R.id.commit_btn)
    void onClick(View v) {
        // Only the first selected item is sent, and the row handler keeps at most one selected. If
        // nothing is selected, or the list has not loaded, the loop finds nothing and the toast
        // shows.
        for (Visitable model : models) {
            ItemGoodsType item = (ItemGoodsType) model;
            if (item.isSelected()) {
                addStoreCategory(item.getId());
                return;
            }
        }
        ToastUtils.showToastCentrally(mContext, "请选择分类");
    }

    private void getAllCategory() {
        ApiClient.getApiService().getAllCategory().enqueue(new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                JSONObject bean = RespToJsonUtil.ObjectToJson(response.body(), "getAllCategory");
                JSONArray array = bean.getJSONArray("data");
                // Clearing first makes a repeat load replace the list instead of appending. Every
                // row starts unselected, so any earlier choice is lost.
                models.clear();
                for (int i = 0, size = array.size(); i < size; i++) {
                    JSONObject obj = array.getJSONObject(i);
                    ItemGoodsType item = new ItemGoodsType();
                    item.setId(obj.getLong("id"));
                    item.setName(obj.getString("name"));
                    item.setSelected(false);
                    models.add(item);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Adds the chosen category id to the store. On success it shows a toast, posts
     * AddGoodsTypeEvent on the default EventBus and finishes.
     */
    private void addStoreCategory(long categoryId) {
        ApiClient.getApiService().addStoreCategory(categoryId).enqueue(new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "addStoreCategory");
                ToastUtils.showToastCentrally(mContext, "分类添加成功");
                EventBus.getDefault().post(new AddGoodsTypeEvent());
                finish();
            }
        });
    }
}
