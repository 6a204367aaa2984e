/*
 * Shows a store's products in two linked lists: recyclerView1 lists categories, and recyclerView2
 * lists the products of all categories back to back. getCategoriesAndProducts fills models1 and
 * models2 from one server response. It also builds two index maps that keep the lists in step:
 * positionList maps a product row to its category, and goodsPositionArr maps a category to its
 * first product row. Scrolling the products selects the matching category, and tapping a category
 * scrolls to its products. Tapping a product stores it in p, currentGoods and theProductId, which
 * the dialogs and the sale-status, delete and stock requests then use. Add-product and
 * add-category events, and a successful delete, clear both lists and reload everything.
 */
package com.talvotia.store.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.talvotia.store.activity.AddProductActivity;
import com.talvotia.store.activity.UpdateProductActivity;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.base.BaseFragment;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.event.AddGoodsTypeEvent;
import com.talvotia.store.event.AddProductEvent;
import com.talvotia.store.model.ItemGoods;
import com.talvotia.store.model.ItemGoodsType;
import com.talvotia.store.model.Visitable;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.DialogUtils;
import com.talvotia.store.util.IntentUtils;
import com.talvotia.store.util.RespToJsonUtil;
import com.talvotia.store.util.ToastUtils;
import com.talvotia.store.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class ShopGoodsFragment extends BaseFragment {
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.recycler_view2)
    RecyclerView recyclerView2;

    private LinearLayoutManager layoutManager1;
    private LinearLayoutManager layoutManager2;
    private List<Visitable> models1 = new ArrayList<>();
    private List<Visitable> models2 = new ArrayList<>();
    private ArrayList<Integer> positionList = new ArrayList<>();//记录adapter2中每条数据所属的类别position
    private int currentTypePosition;//当前适配器1中选中的类别position
    /**
     * Has one entry per category, indexed by category position. Each value is the models2 row of
     * that category's first product, used to scroll recyclerView2 when a category is tapped.
     */
    private int[] goodsPositionArr;
    private CommonAdapter adapter1;
    private CommonAdapter adapter2;
    private int p;//当前适配器2中选中的数据position
    private Unbinder mBind;
    private DialogInterface.OnClickListener onClickListener;
    private DialogInterface.OnClickListener onDeleteClickListener;
    private ItemGoods currentGoods;//当前点击的商品
    private long theProductId;//操作的商品id
    /**
     * Holds the single value 1, added in onViewCreated. It is handed to adapter2 as the payload
     * for one-row updates after a sale-status or stock change.
     */
    private List<Integer> payloads = new ArrayList<>();
    /**
     * Set to false by a minus_btn click and to true by a plus_btn click.
     */
    private boolean addNumFlag;
    @OnClick({R.id.add_product})
    void onClick(View view){
        if (view.getId() == R.id.add_product) {
            IntentUtils.startActivity(mContext, AddProductActivity.class);
        }
    }

    /**
     * Empties both lists and notifies both adapters before reloading, so old rows disappear while
     * the request runs. The event itself is never read, which lets onAddGoodsTypeEvent pass null.
     */
    @Subscribe
    public void onAddProductEvent(AddProductEvent event){
        models1.clear();
        models2.clear();
        adapter1.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();
        getCategoriesAndProducts();
    }

    @Subscribe
    public void onAddGoodsTypeEvent(AddGoodsTypeEvent event){
        onAddProductEvent(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_goods, container, false);
        mBind = ButterKnife.bind(this, view);
        // Registration here is paired with unregistration in onDestroyView, so the @Subscribe
        // handlers are only called while this view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering comes before unbind, so no event handler runs after unbind has nulled the
        // recycler views.
        EventBus.getDefault().unregister(this);
        mBind.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both dialog listeners act on the product saved by the most recent adapter2 click.
        onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                updateSaleStatus();
            }
        };
        onDeleteClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteProduct();
            }
        };
        payloads.add(1);

        //初始化适配器1
        adapter1 = new CommonAdapter(models1, mContext);
        layoutManager1 = new LinearLayoutManager(mContext);
        recyclerView1.setLayoutManager(layoutManager1);
        recyclerView1.setAdapter(adapter1);

        //初始化适配器2
        adapter2 = new CommonAdapter(models2,mContext);
        layoutManager2 = new LinearLayoutManager(mContext);
        recyclerView2.setLayoutManager(layoutManager2);
        recyclerView2.setAdapter(adapter2);
        // Keeps the category list in step with scrolling: the category of the top visible product
        // becomes the only selected row in models1. For example, with positionList [0,0,0,1,1], a
        // first visible row of 3 selects category 1.
        recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                // positionList holds one entry per item in models2, so this index matches adapter
                // 2; an empty list (the last product deleted, or a reload under way) has no row.
                if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                int adapterItemType = positionList.get(firstVisibleItemPosition);
                // adapter1 is refreshed only when the category actually changes, not on every
                // scroll callback.
                if (adapterItemType != currentTypePosition){
                    currentTypePosition = positionList.get(firstVisibleItemPosition);
                    int size = models1.size();
                    for (int i=0;i<size;i++){
                        ItemGoodsType itemGoodsType = (ItemGoodsType) models1.get(i);
                        itemGoodsType.setSelected(i == currentTypePosition);
                    }
                    adapter1.notifyDataSetChanged();
                }
            }
        });

        // A category row's tag holds its index in models1. After the selection moves,
        // recyclerView2 is scrolled so that category's first product sits at the top. An empty
        // category stores the start of the next category, so tapping it shows the following
        // category's first product.
        adapter1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.root_view){
                    currentTypePosition = (int) v.getTag();
                    int size = models1.size();
                    for (int i=0;i<size;i++){
                        ItemGoodsType itemGoodsType = (ItemGoodsType) models1.get(i);
                        itemGoodsType.setSelected(i == currentTypePosition);
                    }
                    adapter1.notifyDataSetChanged();
                    int pos = goodsPositionArr[currentTypePosition];
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView2.getLayoutManager();
                    manager.scrollToPositionWithOffset(pos,0);
                }
            }
        });
        // Each product button carries its row index as a tag. p, currentGoods and theProductId are
        // stored first so that the dialogs opened below, and the requests they start, know which
        // product to act on.
        adapter2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                p = (int) v.getTag();
                currentGoods = (ItemGoods) models2.get(p);
                theProductId = currentGoods.getId();
                switch (v.getId()){
                    case R.id.root_view://跳转到修改商品界面
                        Intent intent = new Intent(mContext,UpdateProductActivity.class);
                        intent.putExtra("goodsInfo",currentGoods);
                        startActivity(intent);
                        break;
                    case R.id.change_stock:
                        // The stock dialog opens with the current stock filled in as text.
                        showInputDialog("" + currentGoods.getNum());
                        break;
                    case R.id.status_btn:
                        // A saleStatus of 0 asks to put the product on sale, and any other value
                        // asks to take it off sale. Both confirmations lead to updateSaleStatus.
                        if (currentGoods.getSaleStatus() == 0){
                            DialogUtils.showEnsureDialog(mContext, onClickListener, "确定要上架?");
                        } else {
                            DialogUtils.showEnsureDialog(mContext, onClickListener, "确定要下架?");
                        }
                        break;
                    case R.id.delete_btn:
                        DialogUtils.showEnsureDialog(mContext, onDeleteClickListener, "确定要删除?");
                        break;
                    case R.id.minus_btn:
                        addNumFlag = false;
                        break;
                    case R.id.plus_btn:
                        addNumFlag = true;
                        break;
                }
            }
        });
        getCategoriesAndProducts();
    }

    /**
     * Fetches every category with its products in one call. On success it rebuilds models1,
     * models2, positionList and goodsPositionArr together, so their indexes agree. For example,
     * two categories with 3 and 2 products give models2 five rows, positionList [0,0,0,1,1] and
     * goodsPositionArr [0,3].
     */
    private void getCategoriesAndProducts() {
        Call<CommonResponse> call = ApiClient.getApiService().getCategoriesAndProducts();
        call.enqueue(new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                JSONObject goodsTypeInfo = RespToJsonUtil.ObjectToJson(response.body(), "getCategoriesAndProducts");
                JSONArray goodsTypeArr = goodsTypeInfo.getJSONArray("data");
                int goodsTypeSize = goodsTypeArr.size();
                // positionList, goodsPositionArr, models1 and models2 are all rebuilt here.
                positionList.clear();
                models1.clear();
                models2.clear();
                // Sized to the number of categories, so a response with no categories leaves it
                // empty.
                goodsPositionArr = new int[goodsTypeSize];
                for (int i = 0; i < goodsTypeSize; i++) {
                    JSONObject typeModel = goodsTypeArr.getJSONObject(i);
                    JSONObject categoryInfoObject = typeModel.getJSONObject("mallStoreCategory");
                    ItemGoodsType itemGoodsType = new ItemGoodsType();
                    itemGoodsType.setName(categoryInfoObject.getString("name"));
                    // The first category starts selected, matching the top of recyclerView2 after
                    // a reload.
                    itemGoodsType.setSelected(i == 0);
                    itemGoodsType.setId(categoryInfoObject.getLong("categoryId"));
                    models1.add(itemGoodsType);
                    JSONArray productArr = typeModel.getJSONArray("mallProducts");
                    int productSize = productArr.size();
                    //goodsPositionArr记录各个类别下的第一个商品的位置
                    goodsPositionArr[i] = models2.size();
                    for (int k = 0; k < productSize; k++) {
                        positionList.add(i);
                        JSONObject goodsModel = productArr.getJSONObject(k);
                        ItemGoods itemGoods = new ItemGoods();
                        itemGoods.setId(goodsModel.getLong("id"));
                        itemGoods.setBrandId(goodsModel.getLong("brandId"));
                        itemGoods.setCategoryId(itemGoodsType.getId());
                        itemGoods.setName(goodsModel.getString("name"));
                        itemGoods.setGoodsModel(goodsModel.getString("model"));
                        itemGoods.setImg(goodsModel.getString("pic"));
                        itemGoods.setGoodsDesc(goodsModel.getString("productDesc"));
                        itemGoods.setNum(goodsModel.getInteger("stock"));
                        // saleNum is stored as display text with a prefix, not as a number.
                        itemGoods.setSaleNum("已售 " + goodsModel.getInteger("saleCount"));
                        itemGoods.setSaleStatus(goodsModel.getInteger("saleStatus"));
                        itemGoods.setPrice(goodsModel.getString("price"));
                        // Only a category's first product gets the category name as its type name;
                        // the others get an empty string.
                        itemGoods.setTypeName(k == 0 ? itemGoodsType.getName() : "");
                        models2.add(itemGoods);
                    }
                }
                adapter1.notifyDataSetChanged();
                // Payloads are reset to an empty list before the full refresh below.
                adapter2.setPayloads(new ArrayList<>());
                adapter2.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows a stock editor that neither back nor an outside touch can dismiss, only its two
     * buttons. Blank input leaves the dialog open. Text that is not an int, including values
     * beyond the int range, shows a toast and closes the dialog. Any int, negative ones included,
     * goes to updateStock and then the dialog closes.
     */
    private void showInputDialog(String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_change_stock, null);
        builder.setView(view);
        builder.setCancelable(false);
        Dialog dialog = builder.create();
        dialog.show();
        View cancel_btn = view.findViewById(R.id.cancel_btn);
        View confirm_btn = view.findViewById(R.id.confirm_btn);
        ClearEditText nick_edittext = view.findViewById(R.id.nick_edittext);
        nick_edittext.setText(content);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result = nick_edittext.getText().toString().trim();
                if (result.equals("")) {
                    return;
                }
                int num;
                try {
                    num = Integer.valueOf(result);
                } catch (NumberFormatException e) {
                    ToastUtils.showToastCentrally(mContext, "只能输入整数");
                    dialog.dismiss();
                    return;
                }
                updateStock(num);
                dialog.dismiss();
            }
        });
    }

    /**
     * Fills the lists with fixed sample data: nine categories of five products each, except
     * category 3, which has none. Categories 3 and 4 both get goodsPositionArr value 15, because
     * categories 0 to 2 add 15 rows and category 3 adds none.
     */
    private void getData() {
        positionList.clear();
        goodsPositionArr = new int[9];
        for (int i = 0; i < 9; i++) {
            ItemGoodsType itemGoodsType = new ItemGoodsType();
            itemGoodsType.setName("分类" + i);
            itemGoodsType.setSelected(i == 0);
            models1.add(itemGoodsType);
            goodsPositionArr[i] = models2.size();
            if (i == 3){
                continue;
            }
            for (int k = 0; k < 5; k++) {
                positionList.add(i);
                ItemGoods itemGoods = new ItemGoods();
                itemGoods.setId(k);
                itemGoods.setName("商品名称" + k);
                itemGoods.setGoodsModel("48V12A");
                itemGoods.setImg("");
                itemGoods.setNum(0);
                itemGoods.setSaleNum("已售 334");
                itemGoods.setPrice("¥ 10.00");
                itemGoods.setTypeName(k == 0 ? "分类" + i : "");
                models2.add(itemGoods);
            }
        }
        adapter1.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();
    }

    /**
     * Flips the stored sale status: 0 becomes 1, and any other value becomes 0. The new value is
     * written to currentGoods only after the server answers, and then only row p is redrawn.
     */
    private void updateSaleStatus() {
        int tempSaleStatus = currentGoods.getSaleStatus() == 0 ? 1 : 0;
        Call<CommonResponse> call = ApiClient.getApiService().updateSaleStatus(theProductId,tempSaleStatus);
        final int status = tempSaleStatus;
        call.enqueue(new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "updateSaleStatus");
                ToastUtils.showToastCentrally(mContext,"操作成功");
                currentGoods.setSaleStatus(status);
                // The payload is set on the adapter only around notifyItemChanged, and replaced by
                // an empty list right after.
                adapter2.setPayloads(payloads);
                adapter2.notifyItemChanged(p,payloads);
                adapter2.setPayloads(new ArrayList<>());
            }
        });
    }

    /**
     * Deletes theProductId on the server. The local lists change only after a successful response.
     */
    private void deleteProduct() {
        Call<CommonResponse> call = ApiClient.getApiService().deleteProduct(theProductId);
        call.enqueue(new BaseCallback<CommonResponse>(mContext,null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "deleteProduct");
                ToastUtils.showToastCentrally(mContext,"操作成功");
                // Reloaded, as after an add, so that positionList and goodsPositionArr follow.
                models1.clear();
                models2.clear();
                adapter1.notifyDataSetChanged();
                adapter2.notifyDataSetChanged();
                getCategoriesAndProducts();
            }
        });
    }

    /**
     * Sends the new stock for theProductId. On success, currentGoods and row p are updated in
     * place without a reload. p and currentGoods are read when the response arrives, so they refer
     * to whichever product was tapped last by then.
     */
    private void updateStock(final int tempStock) {
        Call<CommonResponse> call = ApiClient.getApiService().updateStock(theProductId, tempStock);
        call.enqueue(new BaseCallback<CommonResponse>(mContext,null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "updateStock");
                ToastUtils.showToastCentrally(mContext,"修改成功");
                currentGoods.setNum(tempStock);
                adapter2.setPayloads(payloads);
                adapter2.notifyItemChanged(p,payloads);
                adapter2.setPayloads(new ArrayList<>());
            }
        });
    }
}
