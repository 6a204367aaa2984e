/*
 * Builds the store's home screen: a status-bar spacer, two image banners, the store name, a
 * two-column grid of four shortcut items and a set of links that open order, stock and market
 * screens. Once the activity is created, it sizes the spacer and fills the grid from a fixed list.
 * It then starts three independent requests, whose callbacks fill the banners, the market image
 * address and the store name in whatever order they answer. Taps on the grid and on the bound
 * views both end in activity launches. Views are bound in onCreateView and released in
 * onDestroyView, and the callbacks that touch views check for the released state first.
 */
package com.talvotia.store.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.talvotia.store.R;
import com.talvotia.store.activity.CancelLeaseOrderListActivity;
import com.talvotia.store.activity.ChangeElectricOrderListActivity;
import com.talvotia.store.activity.LeaseOrderListActivity;
import com.talvotia.store.activity.OrderListActivity;
import com.talvotia.store.activity.PriceActivity;
import com.talvotia.store.activity.RentFlowActivity;
import com.talvotia.store.activity.RepairmanMngActivity;
import com.talvotia.store.activity.ShopActivity;
import com.talvotia.store.activity.StockActivity;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.base.BaseFragment;
import com.talvotia.store.config.MyBannerImageLoader;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.HomeInfo;
import com.talvotia.store.entity.HomeInfoBannerItem;
import com.talvotia.store.entity.StoreInfo;
import com.talvotia.store.model.ItemHome;
import com.talvotia.store.model.Visitable;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.DialogUtils;
import com.talvotia.store.util.IntentUtils;
import com.talvotia.store.util.RespToJsonUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MainFragmentOne extends BaseFragment {

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.tv_lease)
    TextView mTvLease;
    @BindView(R.id.tv_change_electric)
    TextView mTvChangeElectric;
    @BindView(R.id.tv_throw_lease)
    TextView mTvThrowLease;
    @BindView(R.id.ll_electric_market)
    LinearLayout mLlElectricMarket;
    @BindView(R.id.banner_two)
    Banner mBannerTwo;
    @BindView(R.id.ll_rent_flow)
    LinearLayout mLlRentFlow;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * mBannerImages feeds mBanner and mBannerImagesTwo feeds mBannerTwo; both are refilled by
     * getData.
     */
    private List<String> mBannerImages = new ArrayList<>();
    private List<String> mBannerImagesTwo = new ArrayList<>();
    /**
     * Handed to CommonAdapter in initView and filled by initData; grid positions 0 to 3 follow its
     * order.
     */
    private ArrayList<Visitable> models = new ArrayList<>();
    /**
     * Returned by ButterKnife.bind and used once in onDestroyView to release the bound views.
     */
    private Unbinder mBind;
    /**
     * Empty until getStorePriceImg succeeds, so a tap before its answer opens the market page with
     * an empty imgUrl.
     */
    private String priceImgUrl = "";
    @BindView(R.id.flTitleHeight)
    FrameLayout flTitleHeight;
    @BindView(R.id.tvStroeName)
    TextView tvStroeName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_main_one, container, false);
        // Builds MainFragmentOne_ViewBinding, which fills every @BindView field and attaches the
        // click listeners; no bound field can be used before this runs.
        mBind = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getResources would throw on a detached fragment, so setup is skipped entirely in that
        // case.
        if (!isAdded()) {
            return;
        }
        // setBar and initView use bound views, so they depend on onCreateView having bound them;
        // the three requests that follow do not wait for one another.
        setBar();
        initView();
        initData();
        getData();
        getStorePriceImg();
        getDataUser();

    }


    private void setBar() {
        // The spacer is made exactly as tall as the status bar, e.g. a 72 px status bar gives a 72
        // px spacer.
        int statusBarHeight = getStatusBarHegiht();
        // The cast requires the spacer's parent to be a LinearLayout; any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) flTitleHeight.getLayoutParams();
        lp.height = statusBarHeight;
        flTitleHeight.setLayoutParams(lp);
        flTitleHeight.setBackgroundColor(getResources().getColor(R.color.light_gray));
        flTitleHeight.setVisibility(View.VISIBLE);
    }


    private int getStatusBarHegiht() {
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void initView() {
        CommonAdapter adapter = new CommonAdapter(models, mContext);
        // Two columns, so the four items form a two-by-two grid.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is unboxed to int and read as the grid position, so the adapter must tag
                // each item view with an Integer; a missing tag fails on unboxing.
                int position = (int) v.getTag();
                // Cases follow initData's order; any position outside 0 to 3 does nothing.
                switch (position) {
                    case 0:
                        IntentUtils.startActivity(mContext, ShopActivity.class);
                        break;
                    case 1:
                        IntentUtils.startActivity(mContext, OrderListActivity.class);
                        break;
                    case 2:
                        IntentUtils.startActivity(mContext, RepairmanMngActivity.class);
                        break;
                    case 3:
                        // Same screen as position 1; the only difference is the "index" extra set
                        // to 6.
                        Intent mIntent = new Intent(mContext, OrderListActivity.class);
                        mIntent.putExtra("index", 6);
                        startActivity(mIntent);
                        break;
                }
            }
        });
    }

    /**
     * Exactly four items; their order is the position switch in initView. The list is cleared
     * first, so calling this again does not duplicate them.
     */
    private void initData() {
        models.clear();
        ItemHome itemHome = new ItemHome();
        itemHome.setIdImg(R.mipmap.icon1);
        itemHome.setTitle("店铺管理");
        itemHome.setContent("管理品牌和商品");
        models.add(itemHome);

        itemHome = new ItemHome();
        itemHome.setIdImg(R.mipmap.icon2);
        itemHome.setTitle("订单管理");
        itemHome.setContent("查看店铺订单");
        models.add(itemHome);


        itemHome = new ItemHome();
        itemHome.setIdImg(R.mipmap.icon3);
        itemHome.setTitle("修哥管理");
        itemHome.setContent("管理绑定的修哥");
        models.add(itemHome);

        itemHome = new ItemHome();
        itemHome.setIdImg(R.mipmap.icon4);
        itemHome.setTitle("维修订单");
        itemHome.setContent("修哥维修订单");
        models.add(itemHome);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears bound fields and listeners. A network callback that finishes after this point
        // finds mBanner or tvStroeName null and returns.
        mBind.unbind();
    }


    @OnClick({R.id.tv_manage_shop, R.id.tv_manage_order, R.id.tv_manage_xiuge, R.id.tv_old_battery,
            R.id.tv_stock, R.id.tv_lease, R.id.tv_change_electric, R.id.tv_throw_lease
            , R.id.ll_electric_market, R.id.ll_rent_flow})
    void onClick(View view) {
        Intent intent;
        // The ten ids here are the same ten that @OnClick lists and that the binding class
        // attaches listeners to.
        switch (view.getId()) {
            case R.id.tv_manage_shop:
                IntentUtils.startActivity(mContext, ShopActivity.class);
                break;
            case R.id.tv_manage_order:
                IntentUtils.startActivity(mContext, OrderListActivity.class);
                break;
            case R.id.tv_manage_xiuge:
                IntentUtils.startActivity(mContext, RepairmanMngActivity.class);
                break;
            // This id opens no screen, only a message dialog.
            case R.id.tv_old_battery:
                DialogUtils.showMsgDialog(mContext, "暂未开放");
                break;
            case R.id.tv_stock:
                IntentUtils.startActivity(mContext, StockActivity.class);
                break;
            case R.id.tv_lease:
                IntentUtils.startActivity(mContext, LeaseOrderListActivity.class);
                break;
            case R.id.tv_change_electric:
                IntentUtils.startActivity(mContext, ChangeElectricOrderListActivity.class);
                break;
            case R.id.tv_throw_lease:
                IntentUtils.startActivity(mContext, CancelLeaseOrderListActivity.class);
                break;
            case R.id.ll_electric_market:
                intent = new Intent(mContext, PriceActivity.class);
                intent.putExtra("title", "电池行情");
                // priceImgUrl is read at tap time, so the value passed is whatever the last
                // successful getStorePriceImg left.
                intent.putExtra("imgUrl", priceImgUrl);
                startActivity(intent);
                break;
            case R.id.ll_rent_flow:
                IntentUtils.startActivity(mContext, RentFlowActivity.class);
                break;
        }
    }


    /**
     * 电池行情图片
     */
    private void getStorePriceImg() {
        ApiClient.getApiService().getStorePriceImg().enqueue(new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                // The body is turned into a JSON object and data.result becomes the image address;
                // no view is touched, so this callback needs no unbind check.
                JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "getStorePriceImg");
                JSONObject jsonData = jsonObject.getJSONObject("data");
                priceImgUrl = jsonData.getString("result");
            }
        });
    }

    //获取轮播图数据
    private void getData() {
        ApiClient.getApiService().listBannersByType().enqueue(new BaseCallback<CommonResponse<HomeInfo>>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse<HomeInfo>> call, Response<CommonResponse<HomeInfo>> response) {
                // After onDestroyView the bound fields are null, so an answer arriving late is
                // dropped here.
                if (mBanner == null || mBannerTwo == null) return;
                HomeInfo homeInfo = response.body().getData();
                if (homeInfo == null) return;
                // Each banner is refilled only when its list is present; a null list leaves that
                // banner as it was. For example, a shopBanner of three items gives mBannerImages
                // three URLs in the same order and restarts mBanner with them.
                if (homeInfo.shopBanner != null) {
                    mBannerImages.clear();
                    for (HomeInfoBannerItem s : homeInfo.shopBanner) {
                        // The lists are cleared before each fetch adds to them, so a second fetch
                        // does not repeat the images.
                        mBannerImages.add(s.imageUrl);
                    }
                    // The loader is set before setImages and start because start renders each URL
                    // through it.
                    mBanner.setImageLoader(new MyBannerImageLoader());
                    mBanner.setImages(mBannerImages);
                    mBanner.start();
                }

                if (homeInfo.shopAdvertisingBanner != null) {
                    mBannerImagesTwo.clear();
                    for (HomeInfoBannerItem s : homeInfo.shopAdvertisingBanner) {
                        mBannerImagesTwo.add(s.imageUrl);
                    }
                    mBannerTwo.setImageLoader(new MyBannerImageLoader());
                    mBannerTwo.setImages(mBannerImagesTwo);
                    mBannerTwo.start();
                }
            }
        });
    }

    /**
     * 获取登录用户信息
     */
    private void getDataUser() {
        ApiClient.getApiService().storeAccountInfo().enqueue(new BaseCallback<CommonResponse<StoreInfo>>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse<StoreInfo>> call, Response<CommonResponse<StoreInfo>> response) {
                // Same guard as in getData: a reply after onDestroyView finds the field null and
                // is ignored.
                if (tvStroeName == null) {
                    return;
                }
                StoreInfo storeInfo = response.body().getData();
                // A response with no data leaves the previous name on screen.
                if (storeInfo == null) {
                    return;
                }
                String storeName = storeInfo.name;
                tvStroeName.setText(storeName);

            }
        });
    }


}
