/*
 * Shows the store's goods categories in a list loaded from the server and lets the user flip each
 * category's sale status or open the add-category screen. onCreateView binds views and registers
 * on the EventBus, onViewCreated builds the adapter over models1 and starts the first load, and
 * onDestroyView undoes both. models1 is the one list shared by the adapter and every network
 * callback, so each change to it is followed by notifyDataSetChanged. A status change and an
 * AddGoodsTypeEvent both end in a full reload from the server.
 */
package com.talvotia.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvotia.store.R;
import com.talvotia.store.activity.AddCategoryActivity;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.base.BaseFragment;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.event.AddGoodsTypeEvent;
import com.talvotia.store.model.ItemGoodsCategory;
import com.talvotia.store.model.Visitable;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.IntentUtils;
import com.talvotia.store.util.RespToJsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商品分类
 */

public class ShopGoodsTypeFragment extends BaseFragment {

    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;    //RecyclerView
    /**
     * The adapter reads this same list instance, so it must be changed in place (clear/add) rather
     * than reassigned, or the adapter would keep showing the old list.
     */
    private List<Visitable> models1 = new ArrayList<>();
    private CommonAdapter adapter1;    //RecyclerView Adapter
    private LinearLayoutManager layoutManager1;    //LayoutManager
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which clears
     * recyclerView1 and the add button's listener.
     */
    private Unbinder mBind;

    /**
     * Reloads the whole list after a category is added elsewhere. getStoreCategory also clears
     * before refilling, so overlapping reloads do not append rows twice.
     */
    @Subscribe
    public void onAddGoodsTypeEvent(AddGoodsTypeEvent e) {
        // Emptying the list before the request removes the old rows from screen at once, while the
        // reload is still pending.
        models1.clear();
        adapter1.notifyDataSetChanged();
        getStoreCategory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_goodstype, container, false);
        mBind = ButterKnife.bind(this, view);
        // Registration is paired with the unregister in onDestroyView, so events reach this
        // fragment only while its view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        mBind.unbind();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //set recyclerView
        adapter1 = new CommonAdapter(models1, mContext);
        layoutManager1 = new LinearLayoutManager(mContext);
        recyclerView1.setLayoutManager(layoutManager1);
        recyclerView1.setAdapter(adapter1);
        // Row clicks reach this listener. The row index is read from the button's tag, so that tag
        // must be an Integer; any other tag type fails the cast.
        adapter1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.delete_btn) {

                    int position = (int) v.getTag();
                    ItemGoodsCategory item = (ItemGoodsCategory) models1.get(position);
                    // The current status is passed, not the new one; setCategorySaleStatus sends
                    // its opposite.
                    setCategorySaleStatus(item.getId(), item.getStatus());
                }
            }
        });
        // Initial load; later loads come only from the event handler and from a successful status
        // change.
        getStoreCategory();
    }

    @OnClick({R.id.add_btn})
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_btn) {
            // The list is not refreshed on returning here; it refreshes only when an
            // AddGoodsTypeEvent arrives.
            IntentUtils.startActivity(mContext, AddCategoryActivity.class);
        }
    }


    /**
     * Clears models1 when the response arrives and then appends every returned category, so
     * overlapping or repeated reloads do not duplicate rows.
     */
    private void getStoreCategory() {
        ApiClient.getApiService().getStoreCategory()
                .enqueue(new BaseCallback<CommonResponse>(mContext, null) {
                    @Override
                    public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                        JSONObject bean = RespToJsonUtil.ObjectToJson(response.body(), "getStoreCategory");
                        JSONArray array = bean.getJSONArray("data");

                        models1.clear();
                        for (int i = 0, size = array.size(); i < size; i++) {
                            JSONObject obj = array.getJSONObject(i);
                            ItemGoodsCategory item = new ItemGoodsCategory();
                            item.setId(obj.getLong("id"));
                            item.setImg(obj.getString("logo"));
                            item.setName(obj.getString("name"));
                            // A saleStatus of 0 means off sale and any other value counts as on
                            // sale: for status 1 the row shows "已上架" with button text "下架", and
                            // for 0 it shows "已下架" with "上架".
                            int status = obj.getInteger("saleStatus");
                            item.setStatusStr(status == 0 ? "已下架" : "已上架");
                            item.setBtnText(status == 0 ? "上架" : "下架");
                            item.setStatus(status);
                            models1.add(item);
                        }

                        adapter1.notifyDataSetChanged();
                    }
                });
    }


    private void setCategorySaleStatus(long id, int status) {
        // The sent status is the opposite of the current one: 0 sends 1, and any non-zero value,
        // such as 1 or 2, sends 0.
        ApiClient.getApiService().setCategorySaleStatus(id, status == 0 ? 1 : 0)
                .enqueue(new BaseCallback<CommonResponse>(mContext, null) {
                    @Override
                    public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                        RespToJsonUtil.ObjectToJson(response.body(), "setCategorySaleStatus");
                        // The changed row is not patched locally; the list is emptied and the
                        // whole category list is fetched again so it matches the server.
                        models1.clear();
                        adapter1.notifyDataSetChanged();
                        getStoreCategory();
                    }
                });
    }
}
