/*
 * Lists the store's services loaded from the server and lets the user delete one after confirming
 * in a dialog, or open the add-service screen. A delete_btn click records the row's product id in
 * theProductId and shows the confirmation; confirming calls deleteProduct, which sends that id and
 * on success removes the matching row locally. An AddServiceEvent reloads the whole list. models1
 * is the single list shared by the adapter and all callbacks, and each change to it is followed by
 * notifyDataSetChanged.
 */
package com.talvotia.store.fragment;

import android.content.DialogInterface;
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
import com.talvotia.store.activity.AddServiceActivity;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.base.BaseFragment;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.event.AddServiceEvent;
import com.talvotia.store.model.ItemGoodsService;
import com.talvotia.store.model.Visitable;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.DialogUtils;
import com.talvotia.store.util.IntentUtils;
import com.talvotia.store.util.RespToJsonUtil;
import com.talvotia.store.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 服务分类
 */

public class ShopServiceFragment extends BaseFragment {

    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;    //RecyclerView
    private List<Visitable> models1 = new ArrayList<>();
    private CommonAdapter adapter1;    //RecyclerView Adapter
    private LinearLayoutManager layoutManager1;    //LayoutManager
    /**
     * Created once in onViewCreated and reused for every confirmation dialog; it deletes whichever
     * id theProductId holds at the moment the user confirms.
     */
    private DialogInterface.OnClickListener onDeleteClickListener;
    /**
     * Set by the most recent delete_btn click and read by deleteProduct.
     */
    private long theProductId;
    /**
     * Row index of the pending delete, used only to read its product id when the row is clicked.
     */
    private int position;
    private Unbinder mBind;

    /**
     * Reloads after a service is added elsewhere; getService clears the list again when its reply
     * arrives.
     */
    @Subscribe
    public void onAddServoce(AddServiceEvent event) {
        // The old rows disappear at once, before the reloaded data arrives.
        models1.clear();
        adapter1.notifyDataSetChanged();
        getService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_service, container, false);
        mBind = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so AddServiceEvent is handled only while
        // the view exists.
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
        // Confirming only triggers the delete; no other dialog input is read.
        onDeleteClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteProduct();
            }
        };
        adapter1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.delete_btn) {

                    // The row index comes from the tag the adapter put on the button and picks the
                    // product that deleteProduct removes once the user confirms.
                    position = (int) v.getTag();
                    // Every row is cast to ItemGoodsService, so the list must hold only service
                    // items.
                    ItemGoodsService service = (ItemGoodsService) models1.get(position);
                    theProductId = service.getId();
                    // Nothing is sent until the user confirms through onDeleteClickListener.
                    DialogUtils.showEnsureDialog(mContext, onDeleteClickListener, "确定要删除?");
                }
            }
        });
        // Initial load; later full reloads come only from AddServiceEvent.
        getService();
    }


    @OnClick({R.id.add_btn})
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_btn) {
            // The list is not reloaded on return here; it refreshes only when an AddServiceEvent
            // arrives.
            IntentUtils.startActivity(mContext, AddServiceActivity.class);
        }
    }


    /**
     * Replaces the contents of models1 with the returned services when the reply arrives.
     */
    private void getService() {
        ApiClient.getApiService().getService()
                .enqueue(new BaseCallback<CommonResponse>(mContext, null) {
                    @Override
                    public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                        JSONObject bean = RespToJsonUtil.ObjectToJson(response.body(), "getService");
                        JSONArray array = bean.getJSONArray("data");
                        // Cleared only once the reply has arrived, so rows from an earlier load
                        // are replaced rather than added to.
                        models1.clear();

                        for (int i = 0, size = array.size(); i < size; i++) {
                            JSONObject obj = array.getJSONObject(i);

                            ItemGoodsService item = new ItemGoodsService();
                            item.setId(obj.getLong("id"));
                            item.setImg(obj.getString("pic"));
                            item.setName(obj.getString("name"));
                            item.setDesc(obj.getString("productDesc"));
                            // The price string is prefixed for display, e.g. "12.50" becomes "¥
                            // 12.50".
                            item.setPrice("¥ " + obj.getString("price"));
                            item.setSaleNum(obj.getInteger("saleCount"));
                            models1.add(item);
                        }

                        adapter1.notifyDataSetChanged();
                    }
                });
    }

    private void deleteProduct() {
        // The id is copied into a final local so the callback matches the product actually
        // deleted, even if another click changes theProductId before the reply arrives.
        final long productId = theProductId;
        ApiClient.getApiService().deleteProduct(productId)
                .enqueue(new BaseCallback<CommonResponse>(mContext, null) {
                    @Override
                    public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                        RespToJsonUtil.ObjectToJson(response.body(), "deleteProduct");
                        ToastUtils.showToastCentrally(mContext, "操作成功");
                        // Removes the row locally by the deleted product id instead of reloading,
                        // which avoids another request.
                        for (int i = 0; i < models1.size(); i++) {
                            Visitable item = models1.get(i);
                            // Only the first row with a matching id is removed; if none matches,
                            // for example because the list was reloaded without it, the list stays
                            // the same and the adapter is still notified.
                            if (item instanceof ItemGoodsService
                                    && ((ItemGoodsService) item).getId() == productId) {
                                models1.remove(i);
                                break;
                            }
                        }
                        adapter1.notifyDataSetChanged();
                    }
                });
    }
}
