/*
 * Shows the shop's brand list and keeps it current. When the view is created, getBrands fetches
 * every brand and rebuilds models1 from the reply, which the CommonAdapter shows. An AddBrandEvent
 * empties the list and fetches it again, and the add button opens AddBrandActivity. EventBus
 * registration is tied to the life of the view.
 */
package com.talvotia.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvotia.store.R;
import com.talvotia.store.activity.AddBrandActivity;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.base.BaseFragment;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.event.AddBrandEvent;
import com.talvotia.store.model.ItemGoodsBrand;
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

public class ShopBrandsFragment extends BaseFragment {

    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;

    /**
     * Shared with adapter1; getBrands clears and refills it on each reply.
     */
    private List<Visitable> models1 = new ArrayList<>();
    private LinearLayoutManager layoutManager1;
    private CommonAdapter adapter1;
    private Unbinder mBind;

    @Subscribe
    public void onAddBrandEvent(AddBrandEvent addBrandEvent) {
        // The list empties at once, and the adapter is told; getBrands' reply fills it again.
        models1.clear();
        adapter1.notifyDataSetChanged();
        getBrands();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_brands, container, false);
        mBind = ButterKnife.bind(this, view);
        // Registered after binding and unregistered in onDestroyView, so onAddBrandEvent only
        // reaches a fragment whose views and adapter exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind stops an event from running against a null adapter or
        // recycler.
        EventBus.getDefault().unregister(this);
        mBind.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created here, before getBrands, so the reply and any AddBrandEvent always
        // find it set.
        adapter1 = new CommonAdapter(models1, mContext);
        layoutManager1 = new LinearLayoutManager(mContext);
        recyclerView1.setLayoutManager(layoutManager1);
        recyclerView1.setAdapter(adapter1);
        // Each reply replaces the list, so a re-created view or overlapping fetches show no row twice.
        getBrands();
    }

    /**
     * Opens the add screen; the list is refreshed later through AddBrandEvent rather than on
     * return.
     */
    @OnClick({R.id.add_btn})
    void onClick(final View v)
    {
        switch (v.getId())
        {
            case R.id.add_btn:
                IntentUtils.startActivity(mContext, AddBrandActivity.class);
                break;
            default:
                break;
        }
    }

    private void getBrands() {
        ApiClient.getApiService().getBrands().enqueue(new BaseCallback<CommonResponse>(mContext,null) {

            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(),"getBrands");
                // Each element becomes one ItemGoodsBrand built from its id, logo and name.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                int length = jsonArray.size();
                models1.clear();
                for (int i = 0; i < length; i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    ItemGoodsBrand brand = new ItemGoodsBrand();
                    brand.setId(json.getLong("id"));
                    brand.setImg(json.getString("logo"));
                    brand.setName(json.getString("name"));
                    models1.add(brand);
                }
                adapter1.notifyDataSetChanged();
            }
        });
    }

}
