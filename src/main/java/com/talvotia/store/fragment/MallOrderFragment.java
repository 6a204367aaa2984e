/*
 * Shows one paged list of mall orders filtered by a server status code, and lets the user advance
 * an order through confirm dialogs. lazyLoadData reads the "type" argument, maps it to that
 * status, clears the list and fetches page 1. Pull-to-refresh, a RefreshMallOrderEvent and every
 * finished action also reload page 1, while load-more fetches the next page and appends it.
 * getData turns each returned entry into an ItemMallOrder with its product rows inside models,
 * which the CommonAdapter displays. A button click stores the row position and order id in fields,
 * and the confirmed dialog reads that id, so an action always targets the last clicked order.
 */
package com.talvotia.store.fragment;

import android.content.DialogInterface;
import android.content.Intent;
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
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvotia.store.R;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.base.BaseLazyFragment;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.event.RefreshMallOrderEvent;
import com.talvotia.store.model.ItemMallOrder;
import com.talvotia.store.model.ItemMallOrderProduct;
import com.talvotia.store.model.Visitable;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.DialogUtils;
import com.talvotia.store.util.RespToJsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class MallOrderFragment extends BaseLazyFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.srl_fragment_me)
    SmartRefreshLayout mSrlFragmentMe;
    @BindView(R.id.empty_view)
    View emptyView;

    /**
     * The same list instance is handed to the adapter, so getData only edits it and then notifies;
     * a page 1 reply clears it first, later pages append to it.
     */
    private List<Visitable> models = new ArrayList<>();
    /**
     * Guards lazyLoadData from touching views that are not bound yet; it is set both in
     * onViewCreated and onActivityCreated.
     */
    private boolean mIsViewCreated;
    private LinearLayoutManager layoutManager;
    private Unbinder mBind;
    private CommonAdapter adapter;
    /**
     * 1-based page number sent with a page size of 20; every full reload sets it back to 1 before
     * calling getData.
     */
    private int page = 1;
    private Intent intent;
    /**
     * Index from the fragment arguments, expected 0 to 10; it chooses both the server status
     * filter and the label in statusArr.
     */
    private int type;
    /**
     * Labels are indexed by type, not by the server status code: type 6 asks the server for status
     * 11 but shows the label at index 6, and every row in the tab gets that one label whatever its
     * own status field holds.
     */
    private String[] statusArr = {"待付款", "待发货", "待收货", "待评价", "已完成", "待提货", "待出库", "已出库", "维修中", "维修完待付款", "维修完待归还"};

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // A refresh starts over at page 1, so the reply replaces the list instead of
            // appending.
            page = 1;
            getData();
        }
    };
    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Incremented before the request, so getData asks for the next page; after page 1, a
            // load-more requests page 2 and its rows are appended.
            page++;
            getData();
        }
    };

    /**
     * Status filter sent to getOrders; it is boxed and stays null until lazyLoadData assigns it.
     */
    private Integer status;
    /**
     * These four dialog listeners are built in onActivityCreated; each runs one server action on
     * the current orderId.
     */
    private DialogInterface.OnClickListener onSendClickListener;
    private DialogInterface.OnClickListener onTakeClickListener;
    private DialogInterface.OnClickListener onConfirmOutClickListener;
    private DialogInterface.OnClickListener onConfirmReturnClickListener;
    /**
     * Row position and order id of the last clicked button, written by the adapter click listener
     * and read by send, take, confirmOut and confirmReturn.
     */
    private int p;
    private long orderId;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        //注册事件
        EventBus.getDefault().register(this);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑事件
        EventBus.getDefault().unregister(this);
        // Unbinding nulls the bound views; getData's callback checks mSrlFragmentMe for null so a
        // reply that arrives after this is dropped.
        mBind.unbind();
    }

    @Subscribe
    public void onRefreshOrderEvent(RefreshMallOrderEvent refreshMallOrder) {
        page = 1;
        getData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsViewCreated = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsViewCreated = true;
        // The adapter wraps the models list itself, so changes made in getData show after
        // notifyDataSetChanged.
        adapter = new CommonAdapter(models, mContext);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        mSrlFragmentMe.setOnRefreshListener(onRefreshListener);
        mSrlFragmentMe.setOnLoadMoreListener(onLoadMoreListener);

        onSendClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                send();
            }
        };
        onTakeClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                take();
            }
        };
        onConfirmOutClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmOut();
            }
        };
        onConfirmReturnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmReturn();
            }
        };

        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is unboxed to int, so each action button must carry its row position as
                // an Integer; that position picks the order in models.
                p = (int) v.getTag();
                ItemMallOrder model = (ItemMallOrder) models.get(p);
                orderId = model.getOrderId();
                // Only these four button ids open a dialog; any other id does nothing, though p
                // and orderId have already been updated.
                switch (v.getId()) {
                    case R.id.confirm_out_btn:
                        DialogUtils.showEnsureDialog(mContext, onConfirmOutClickListener, "确认出库吗?请确保修哥已取货");
                        break;
                    case R.id.confirm_back_btn:
                        DialogUtils.showEnsureDialog(mContext, onConfirmReturnClickListener, "确认归还吗?请确保修哥已归还维修剩余商品");
                        break;
                    case R.id.order_send_btn:
                        DialogUtils.showEnsureDialog(mContext, onSendClickListener, "确认要发货吗?请确保送货司机已出发");
                        break;
                    case R.id.order_take_btn:
                        DialogUtils.showEnsureDialog(mContext, onTakeClickListener, "确认提货吗?请确保用户已提货");
                        break;
                }
            }
        });

    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // lazyLoadData can run before the view exists; without this check the list and views would
        // not be ready.
        if (mIsViewCreated == true) {
            type = getArguments().getInt("type");
            // Types 0 to 5 pass through unchanged, while 6 to 10 map to 11, 14, 12, 13 and 15; any
            // other type leaves status as it was.
            switch (type) {
                case 0:
                    status = 0;
                    break;
                case 1:
                    status = 1;
                    break;
                case 2:
                    status = 2;
                    break;
                case 3:
                    status = 3;
                    break;
                case 4:
                    status = 4;
                    break;
                case 5:
                    status = 5;
                    break;
                case 6:
                    status = 11;
                    break;
                case 7:
                    status = 14;
                    break;
                case 8:
                    status = 12;
                    break;
                case 9:
                    status = 13;
                    break;
                case 10:
                    status = 15;
                    break;
            }
            // Clearing before the request keeps old rows from another filter from mixing with the
            // new page 1.
            models.clear();
            page = 1;
            getData();
        }
    }

    private void getData() {
        ApiClient.getApiService().getOrders(status, page, 20).enqueue(new BaseCallback<CommonResponse>(mContext,null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "getOrders");
                int code = response.body().getCode();
                // The JSON and code are read first, but nothing touches the views once unbind has
                // nulled them.
                if (mSrlFragmentMe == null) {
                    return;
                }
                // On any other code the refresh and load-more spinners are finished and the list
                // is not changed.
                if (code == 200) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    int length = jsonArray.size();
                    // Page 1 replaces the rows; a later page, e.g. page 3, only appends its 20 or
                    // fewer orders.
                    if (page == 1) {
                        models.clear();
                    }
                    for (int i = 0; i < length; i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        JSONObject order = json.getJSONObject("mallOrder");
                        ItemMallOrder item = new ItemMallOrder();
                        item.setOrderNo(order.getString("orderNo"));
                        item.setOrderPrice(order.getString("totalMoney"));
                        item.setOrderStatusInt(order.getIntValue("status"));
                        item.setOrderStatus(statusArr[type]);
                        item.setOrderTime(order.getString("createTime"));
                        item.setProductNum(order.getInteger("num"));
                        item.setOrderId(order.getLong("id"));
                        item.setShopName(order.getString("storeName"));

                        List<ItemMallOrderProduct> products = new ArrayList<>();
                        JSONArray list = json.getJSONArray("mallOrderItems");
                        // Each product copies the order id and the tab label from its parent
                        // order.
                        for (int j = 0; j < list.size(); j++) {
                            JSONObject jsonObject1 = list.getJSONObject(j);
                            ItemMallOrderProduct product = new ItemMallOrderProduct();
                            product.setOrderId(item.getOrderId());
                            product.setId(jsonObject1.getLong("productId"));
                            product.setProductName(jsonObject1.getString("name"));
                            product.setProductImg(jsonObject1.getString("image"));
                            // Display strings are built here: a num of 3 becomes "x3" and a price
                            // of 12.5 becomes "¥ 12.5".
                            product.setProductGuige("型号: " + jsonObject1.getString("model"));
                            product.setProductNum("x" + jsonObject1.getInteger("num"));
                            product.setProductPrice("¥ " + jsonObject1.getString("price"));
                            product.setStatusStr(item.getOrderStatus());
                            products.add(product);
                        }
                        item.setProductList(products);
                        models.add(item);
                    }
                    adapter.notifyDataSetChanged();
                    // Both spinners are finished because either a refresh or a load-more may have
                    // started this request.
                    mSrlFragmentMe.finishRefresh(true);
                    mSrlFragmentMe.finishLoadMore(true);
                    // The empty view is updated only on a 200 reply, using the total rows now
                    // held, not just this page.
                    if (models.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    mSrlFragmentMe.finishRefresh(false);
                    mSrlFragmentMe.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * Sends the shipment action for the stored orderId; on success the list reloads from page 1 to
     * show the new state.
     */
    private void send() {
        ApiClient.getApiService().send(orderId).enqueue(new BaseCallback<CommonResponse>(mContext, null) {

            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "send");
                page = 1;
                getData();
            }
        });
    }

    /**
     * Same pattern as send, for the pickup action on the stored orderId.
     */
    private void take() {
        ApiClient.getApiService().takeOrder(orderId).enqueue(new BaseCallback<CommonResponse>(mContext, null) {

            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "takeOrder");
                page = 1;
                getData();
            }
        });
    }

    /**
     * Same pattern, confirming stock-out for the stored orderId before reloading page 1.
     */
    private void confirmOut() {
        ApiClient.getApiService().confirmOut(orderId).enqueue(new BaseCallback<CommonResponse>(mContext, null) {

            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "confirmOut");
                page = 1;
                getData();
            }
        });
    }

    /**
     * Same pattern, confirming the return for the stored orderId before reloading page 1.
     */
    private void confirmReturn() {
        ApiClient.getApiService().confirmReturn(orderId).enqueue(new BaseCallback<CommonResponse>(mContext, null) {

            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "confirmReturn");
                page = 1;
                getData();
            }
        });
    }

}
