/*
 * Runs the first step of store registration. It collects the shop name, owner name, phone, SMS
 * code, region and detail address, plus optional coordinates, and hands them in a Bundle to
 * RegisterTwoActivity. An image captcha is fetched under a random 17-digit key, and both that key
 * and the typed captcha must exist before an SMS code is requested. The region is picked in a
 * bottom popup that walks down area levels through getCityById, one picked id at a time, until the
 * server returns an empty list, which marks the choice complete. Coordinates arrive through an
 * EventBus subscription that lives from onCreate to onDestroy.
 */
package com.talvotia.store.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvotia.store.R;
import com.talvotia.store.adapter.ChooseSsqAdapter;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.Ssq;
import com.talvotia.store.event.ShopLocationInfoEvent;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.CustomCallback;
import com.talvotia.store.util.DialogUtils;
import com.talvotia.store.util.KeyBoardUtils;
import com.talvotia.store.util.LogUtils;
import com.talvotia.store.util.RegexUtils;
import com.talvotia.store.util.TextViewUtils;
import com.talvotia.store.util.ToastUtils;
import com.talvotia.store.view.ClearEditText;
import com.talvotia.store.view.CommonPopupWindow;
import com.talvotia.store.view.LoadingDialog;
import com.talvotia.store.view.MyCountDownTimer;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注册入驻-第一步
 */
public class RegisterOneActivity extends BaseActivity implements View.OnFocusChangeListener {

    @BindView(R.id.et_shop_name)
    ClearEditText mEtShopName;                              //门店名称
    @BindView(R.id.et_shop_owner_name)
    ClearEditText mEtShopOwnerName;                         //店主姓名
    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;                                 //店主手机号码
    @BindView(R.id.tv_get_verify_code)
    TextView mTvGetVerifyCode;                              //获取验证码
    @BindView(R.id.et_verify_code)
    ClearEditText mEtVerifyCode;                            //验证码文本框
    @BindView(R.id.et_shop_area)
    EditText mEtShopArea;                                   //门店所在地区
    @BindView(R.id.et_shop_detail_address)
    ClearEditText mEtShopDetailAddress;                     //门店详细地址
    @BindView(R.id.btn_next)
    Button mBtnNext;                                        //下一步按钮
    @BindView(R.id.had_location_info)
    TextView hadLocationInfo;                               //已经获取经纬度
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.tvGetImge)
    TextView tvGetImge;
    @BindView(R.id.etImgeCode)
    EditText etImgeCode;
    /**
     * Holds the 17-digit key of the captcha image now shown; it is set only after the image bytes
     * were read, so an empty value means no usable captcha yet.
     */
    private String strCode;
    /**
     * The captcha text the user typed, captured when the SMS button is tapped and later sent
     * together with strCode.
     */
    private String etCode;
    private CommonPopupWindow mSsqWindow;                   //省市区、乡镇
    private View mSsqWindowView;
    private TextView mTvSsqHadChoose;                       //门店省市区乡镇
    private TextView mTvSsq;                                //门店省市区乡镇
    private RelativeLayout mLoadingLayout;                  //加载布局
    private ProgressBar mLoadingProgressBar;                //加载圆形进度条
    private TextView mLoadingTvResult;                      //加载结果提示文本
    /**
     * Rows of the area level shown in the popup; it is the list given to the adapter, so it is
     * refilled in place rather than reassigned.
     */
    private List<Ssq> mSsqList = new ArrayList<>();         //门店所在地区列表
    private ChooseSsqAdapter mChooseSsqAdapter;
    /**
     * Collects each picked area name followed by a space, e.g. "A B C D ", which is trimmed before
     * it is shown in the area field.
     */
    private StringBuilder mStringBuilder;                   //通过builder方式保存用户所选择的地址
    /**
     * Id of the most recently requested area level; 0 requests the top level.
     */
    private long mSsqInt;                                   //省市区id流程点
    private Long mProvinceId;                               //省id
    private String mProvinceName;                           //省名称
    private Long mCityId;                                   //市id
    private String mCityName;                               //市名称
    private Long mDistrictId;                               //区id
    private String mDistrictName;                           //区名称
    private Long mStreetId;                                 //乡镇街道id
    private String mStreetName;                             //街道名称
    private boolean mHadChooseArea;                         //是否选择了地区
    private MyCountDownTimer mCountDownTimer;               //倒计时器
    /**
     * Stay 0.0 until a location event arrives, and are passed on as they are.
     */
    private double latitude, longitude;

    /**
     * Stores the coordinates from the event and shows the "location obtained" hint only when both
     * are non-zero; nothing here hides the hint again.
     */
    @Subscribe
    public void shopLocationEvent(ShopLocationInfoEvent shopLocationInfoEvent){
        longitude = shopLocationInfoEvent.getLongitude();
        latitude = shopLocationInfoEvent.getLatitude();
        if (latitude!=0&&longitude!=0){
            hadLocationInfo.setVisibility(View.VISIBLE);
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_one);
        ButterKnife.bind(this);
        setBar("注册门店端");
        // Registering here lets shopLocationEvent receive events while the activity lives;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setOnListener();
        // Loads a captcha at once, so strCode can be set before the user asks for an SMS code.
        imageVerifyCode();

    }
    /**
     * Digit alphabet for the captcha key; each of the 17 positions is drawn from these ten.
     */
    private String[] chars = new String[]{"0", "1", "2", "3", "4", "5","6","7","8","9"};

    /**
     * 用17位随机数字作为标识获取图形验证码
     */
    private void imageVerifyCode() {
        // Clears the old typed captcha, because it belongs to the image being replaced.
        etImgeCode.setText("");
        DialogUtils.showLoadingDialog(this);
        StringBuilder codeRandom = new StringBuilder("storeUser/image/image-verify-code/");
        Random random = new Random();
        StringBuilder sbRandom = new StringBuilder();
        // Builds the key from 17 random digits, e.g. "storeUser/image/image-verify-code/" plus
        // "40917365281049375" as the request path.
        for (int i = 0; i < 17; i++) {
            sbRandom.append(chars[random.nextInt(chars.length)]);
        }
        String url = codeRandom.append(sbRandom.toString()).toString();
        ApiClient.getApiService().imageVerifyCode(url).enqueue(new CustomCallback<ResponseBody>(this, null){

            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.body();
                try {
                    byte[] bytes = body.bytes();
                    // Glide decodes the raw bytes into ivCode and shows the launcher icon if
                    // decoding fails.
                    Glide.with(RegisterOneActivity.this).load(bytes)
                            .error(R.mipmap.ic_launcher).into(ivCode);
                    // The key is stored only after the bytes were read; if reading throws, strCode
                    // keeps its previous value.
                    strCode = sbRandom.toString();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 给EditText设置焦点监听
     */
    private void setOnListener() {
        // Only these five fields toggle their clear icon on focus; the area field opens a popup
        // instead.
        mEtShopName.setOnFocusChangeListener(this);
        mEtShopOwnerName.setOnFocusChangeListener(this);
        mEtShopDetailAddress.setOnFocusChangeListener(this);
        mEtPhone.setOnFocusChangeListener(this);
        mEtVerifyCode.setOnFocusChangeListener(this);
    }

    @OnClick({R.id.btn_next, R.id.et_shop_area, R.id.tv_get_verify_code, R.id.to_map_view, R.id.ivCode})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                jumpToNext();   //跳转到下一步
                break;
            case R.id.et_shop_area:
                KeyBoardUtils.hideSoftInputFromWindow(mContext);  //隐藏键盘
                // A new popup is built on every tap, so initSsqWindow binds the new views again
                // and restarts the selection from the top level.
                mSsqWindow = new CommonPopupWindow(mContext, R.layout.window_ssq, 2, 3, R.style.popupWindowAnimStyleFromBottom);
                mSsqWindowView = mSsqWindow.getContentView();
                initSsqWindow();    //初始化地区选择pop界面
                mSsqWindow.showFromBottom(mEtShopArea);
                break;
            case R.id.to_map_view:
                RxPermissions rxPermissions = new RxPermissions(this);
                // MapActivity opens only when fine location is granted; a denial does nothing.
                rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(aBoolean -> {
                    if (aBoolean){
                        startActivity(new Intent(mContext, MapActivity.class));
                    }
                });
                break;
            case R.id.tv_get_verify_code:
                // Two checks run before the SMS request: a captcha key must exist, and the typed
                // captcha must not be blank.
                if (TextUtils.isEmpty(strCode)){
                    ToastUtils.showToastCentrally(this, "图形验证码获取异常");
                }else {
                    etCode = etImgeCode.getText().toString().trim();
                    if (TextUtils.isEmpty(etCode)){
                        ToastUtils.showToastCentrally(this, "图形验证码不能为空");
                    }else {
                        getVerifyCode();   //获取验证码
                    }
                }
                break;
            case R.id.ivCode:
                imageVerifyCode();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到下一步
     */
    private void jumpToNext() {
        /*
         * 门店名称不能为空
         */
        String shopName = TextViewUtils.getTextInput(mEtShopName);
        // Checks run in form order and stop at the first failure, so only one toast shows per tap.
        if (TextUtils.isEmpty(shopName)) {
            ToastUtils.showToastCentrally(mContext, "请输入门店名称");
            return;
        }
        /*
         * 店主姓名不能为空
         */
        String shopOwnerName = TextViewUtils.getTextInput(mEtShopOwnerName);
        if (TextUtils.isEmpty(shopOwnerName)) {
            ToastUtils.showToastCentrally(mContext, "请输入店主姓名");
            return;
        }
        /*
         * 店主手机号码不能为空
         */
        String phone = TextViewUtils.getTextInput(mEtPhone);
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastCentrally(mContext, "请输入手机号码");
            return;
        }
        /*
         * 店主手机号码格式不能有错
         */
        String regexString = "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";
        // The pattern accepts 11 digits starting with 1, then 3 to 9, then nine more digits;
        // "13812345678" passes, while "12812345678" and "1381234567" fail.
        if (RegexUtils.textFormatIsWrong(phone, regexString)) {
            ToastUtils.showToastCentrally(mContext, "手机号码格式有误");
            return;
        }
        /*
         * 验证码不能为空
         */
        String verifyCode = TextViewUtils.getTextInput(mEtVerifyCode);
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToastCentrally(mContext, "请输入验证码");
            return;
        }
        /*
         * 门店所在地区不能为空
         */
        if (!mHadChooseArea) {   //门店地区为空
            ToastUtils.showToastCentrally(mContext, "请选择门店所在地区");
            return;
        }
        /*
         * 门店详细地址不能为空
         */
        String detailAddress = TextViewUtils.getTextInput(mEtShopDetailAddress);
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.showToastCentrally(mContext, "请输入门店详细地址");
            return;
        }

        // The Bundle is wrapped under the key "bundle", so the next screen must read it from that
        // extra.
        Bundle bundle = new Bundle();
        bundle.putString("shopName", shopName);                 //门店名称
        bundle.putString("shopOwnerName", shopOwnerName);       //店主姓名
        bundle.putString("phone", phone);                       //店主手机号码
        // Each id is a boxed Long, and putLong takes a primitive, so a null id is left out rather
        // than unboxed; names go in even when null.
        if (null != mProvinceId) {
            bundle.putLong("provinceId", mProvinceId);          //省id
        }
        bundle.putString("provinceName", mProvinceName);        //省名
        if (null != mCityId) {
            bundle.putLong("cityId", mCityId);                  //市id
        }
        bundle.putString("cityName", mCityName);                //市名
        if (null != mDistrictId) {
            bundle.putLong("districtId", mDistrictId);          //区县id
        }
        bundle.putString("districtName", mDistrictName);        //区县名
        if (null != mStreetId) {
            bundle.putLong("streetId", mStreetId);              //街道乡镇id
        }
        bundle.putString("streetName", mStreetName);            //街道乡镇名
        bundle.putString("detailAddress", detailAddress);       //详细地址
        bundle.putString("code", verifyCode);       //验证码
        // Coordinates are always added, as 0.0 when no location event has arrived.
        bundle.putDouble("latitude", latitude);       //店铺纬度
        bundle.putDouble("longitude",longitude);//店铺经度

        Intent intent = new Intent(mContext, RegisterTwoActivity.class);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    /**
     * 选择省市区设置
     */
    private void initSsqWindow() {
        // These views belong to the new popup's content view, so they must be looked up again for
        // each popup.
        mTvSsqHadChoose = mSsqWindowView.findViewById(R.id.tv_ssq_had_choose);        //省市区乡镇
        mTvSsq = mSsqWindowView.findViewById(R.id.tv_ssq);        //省市区乡镇
        RecyclerView rvSsq = mSsqWindowView.findViewById(R.id.recycler_view_ssq);    //省市区乡镇recycler view
        mLoadingLayout = mSsqWindowView.findViewById(R.id.loading_layout);      //加载布局
        mLoadingProgressBar = mSsqWindowView.findViewById(R.id.loading_progress_bar);   //加载圆形进度条
        mLoadingTvResult = mSsqWindowView.findViewById(R.id.loading_tv_result);     //加载结果提示文本

        rvSsq.setLayoutManager(new LinearLayoutManager(mContext));
        // mSsqList is passed in and later changed in place, followed by notifyDataSetChanged.
        mChooseSsqAdapter = new ChooseSsqAdapter(R.layout.item_ssq, mSsqList);   //选择省市区乡镇adapter
        mChooseSsqAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from mSsqList, the same rows the adapter shows, so the position maps to
                // the row that was tapped.
                Ssq ssq = mSsqList.get(position);
                String areaName = ssq.areaName;
                // Appends the tapped name before the id check, so the path text grows even when
                // the row has no id.
                mStringBuilder.append(areaName).append(" ");
                String hadChoose = mStringBuilder.toString();
                mTvSsqHadChoose.setText(hadChoose);
                mTvSsq.setText(ssq.areaName);

                Long id = ssq.id;
                // A null id stops here, before getCityById, whose primitive long parameter would
                // fail to unbox it.
                if (null == id) {
                    return;
                }

                // Requests the children of the tapped area; the response either replaces the list
                // or, when it is empty, finishes the selection.
                getCityById(id);

                /*
                 * 获取省市区乡镇的id及名称
                 */
                if (null == mProvinceId) {
                    // Ids fill the first empty slot in order, so the first tap sets the province,
                    // the second the city, the third the district and the fourth the street; later
                    // taps change no id.
                    mProvinceId = id;
                    if (!TextUtils.isEmpty(areaName)) {
                        mProvinceName = areaName;
                    }
                } else if (null == mCityId) {
                    mCityId = id;
                    if (!TextUtils.isEmpty(areaName)) {
                        mCityName = areaName;
                    }
                } else if (null == mDistrictId) {
                    mDistrictId = id;
                    if (!TextUtils.isEmpty(areaName)) {
                        mDistrictName = areaName;
                    }
                } else if (null == mStreetId) {
                    mStreetId = id;
                    if (!TextUtils.isEmpty(areaName)) {
                        mStreetName = areaName;
                    }
                }
            }
        });
        rvSsq.setAdapter(mChooseSsqAdapter);

        // Tapping the result text shows the spinner again and repeats the last request.
        mLoadingTvResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingProgressBar.setVisibility(View.VISIBLE);
                // Retries with mSsqInt, the id of the level whose load failed.
                getCityById(mSsqInt);
            }
        });
        //初始化StringBuilder
        mStringBuilder = new StringBuilder();
        // A new choice fills the ids again from the province down, and counts once it is complete.
        mProvinceId = mCityId = mDistrictId = mStreetId = null;
        mHadChooseArea = false;
        mSsqInt = 0;
        // Id 0 requests the top level of areas.
        getCityById(0L);
    }

    /**
     * 获取省市区乡镇列表
     */
    private void getCityById(long id) {
        // Recorded before the request, so a later retry repeats this same level.
        mSsqInt = id;
        ApiClient.getApiService().getAreaList(id).enqueue(new Callback<CommonResponse<List<Ssq>>>() {
            @Override
            public void onResponse(Call<CommonResponse<List<Ssq>>> call, Response<CommonResponse<List<Ssq>>> response) {
                // No usable body, e.g. after an HTTP error, is treated like a server fault.
                CommonResponse<List<Ssq>> responseBody = response.body();
                // Any failed load shows the loading layout again with its retry text, and clears
                // mHadChooseArea, so jumpToNext refuses to continue until a full selection succeeds.
                if (null == responseBody) {   //服务器异常
                    mLoadingProgressBar.setVisibility(View.GONE);
                    String text = getString(R.string.response_wrong) + getString(R.string.click_to_retry);
                    mLoadingTvResult.setText(text);
                    mLoadingLayout.setVisibility(View.VISIBLE);
                    if (mHadChooseArea) {
                        mHadChooseArea = false;
                    }
                    return;
                }

                // Only code 200 counts as success; any other code shows the server message with
                // retry text.
                int code = responseBody.getCode();
                if (200 != code) {             //返回码错误
                    mLoadingProgressBar.setVisibility(View.GONE);
                    String text = responseBody.getMsg() + getString(R.string.click_to_retry);
                    mLoadingTvResult.setText(text);
                    mLoadingLayout.setVisibility(View.VISIBLE);
                    if (mHadChooseArea) {
                        mHadChooseArea = false;
                    }
                    return;
                }
                // A 200 response without data is handled like an unusable body.
                List<Ssq> ssqList = responseBody.getData();
                if (null == ssqList) {
                    mLoadingProgressBar.setVisibility(View.GONE);
                    String text = getString(R.string.response_wrong) + getString(R.string.click_to_retry);
                    mLoadingTvResult.setText(text);
                    mLoadingLayout.setVisibility(View.VISIBLE);
                    if (mHadChooseArea) {
                        mHadChooseArea = false;
                    }
                    return;
                }

                /*
                 * 如果列表为空，代表已选择完
                 * 此时dismiss window
                 * 返回所选择的地区
                 */
                if (ssqList.isEmpty()) {
                    // An empty child list with rows already shown means the last tap hit a leaf,
                    // so the choice is complete: the popup closes, the area text is set and
                    // mHadChooseArea becomes true.
                    if (!mSsqList.isEmpty()) {
                        mSsqWindow.dismiss();   //如果已选择完地区，则dismiss后退出
                        LogUtils.d(TAG, "省id = " + mProvinceId + ", 市id = " + mCityId + ", 区id = " + mDistrictId + ", 街道id = " + mStreetId + ", 详细地址 = " + mStringBuilder.toString());
                        String district = mStringBuilder.toString().trim();    //选择的地区
                        mEtShopArea.setText(district);
                        mHadChooseArea = true;
                    }
                    // An empty list with nothing shown yet, such as an empty top level, leaves the
                    // popup open with no-data text.
                    mLoadingProgressBar.setVisibility(View.GONE);
                    String text = getString(R.string.no_data) + getString(R.string.click_to_refresh);
                    mLoadingTvResult.setText(text);
                    return;
                }
                // Hides the loading layout, which also hides any earlier error text.
                mLoadingLayout.setVisibility(View.GONE);
                /*
                 * 当列表不为空时
                 * 添加到列表当中
                 */
                if (!mSsqList.isEmpty()) {
                    // Clears the previous level's rows so only the new children are listed.
                    mSsqList.clear();
                }
                mSsqList.addAll(ssqList);
                mChooseSsqAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<CommonResponse<List<Ssq>>> call, Throwable t) {
                mLoadingProgressBar.setVisibility(View.GONE);
                String text = getString(R.string.request_failure) + getString(R.string.click_to_retry);
                mLoadingTvResult.setText(text);
                mLoadingLayout.setVisibility(View.VISIBLE);
                if (mHadChooseArea) {
                    mHadChooseArea = false;
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        /*
         * 手机号码不能为空
         */
        String phHone = TextViewUtils.getTextInput(mEtPhone);
        // Checks the phone again here, because the SMS button can be tapped before the form is
        // submitted.
        if (TextUtils.isEmpty(phHone)) {
            ToastUtils.showToastCentrally(mContext, "请输入手机号码");
            return;
        }
        /*
         * 手机号码格式不能有错
         */
        String regexString = "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";
        // Uses the same 11-digit pattern as jumpToNext.
        if (RegexUtils.textFormatIsWrong(phHone, regexString)) {
            ToastUtils.showToastCentrally(mContext, "手机号码格式有误");
            return;
        }
        // The dialog is dismissed in both callbacks, whatever the outcome.
        LoadingDialog loadingDialog = new LoadingDialog.Builder(mContext).create();
        loadingDialog.show();

        //开始计时
        mCountDownTimer = new MyCountDownTimer(60000, 1000,
                mTvGetVerifyCode, "#FF6347", "#ffffff",
                "s", "重新获取");
        // The countdown starts before the response arrives, so the button shows the wait at once;
        // failures below cancel it and call onFinish to restore the button.
        mCountDownTimer.start();

        // Sends the phone, a fixed 0, the typed captcha and the key of the image it was typed
        // from.
        ApiClient.getApiService().sendMessageCode(phHone, 0,etCode,strCode).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                loadingDialog.dismiss();
                CommonResponse commonResponse = response.body();
                // A missing body resets the button without a toast.
                if (null == commonResponse) {
                    mCountDownTimer.cancel();   //取消计时
                    mCountDownTimer.onFinish();     //执行完成事件
                    return;
                }
                int code = commonResponse.getCode();
                switch (code) {
                    // Codes 200, 700 and 701 all count as success and keep the countdown running.
                    case 200:
                    case 700:
                    case 701:
                        ToastUtils.showToastCentrally(mContext, "验证码获取成功");
                        break;
                    // Any other code shows the server message and lets the user ask again at once.
                    default:
                        ToastUtils.showToastCentrally(mContext, commonResponse.getMsg());
                        mCountDownTimer.cancel();   //取消计时
                        mCountDownTimer.onFinish();     //执行完成事件
                        break;
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Network failures also dismiss the dialog and reset the button.
                loadingDialog.dismiss();
                ToastUtils.showToastCentrally(mContext, getString(R.string.request_failure));
                mCountDownTimer.cancel();   //取消计时
                mCountDownTimer.onFinish();     //执行完成事件
            }
        });
    }

    /**
     * activity 销毁时触发，为了避免内存泄漏，应该注销本类
     */
    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from calling back into a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);//注销
        // The timer exists only after an SMS request, so it may still be null here; cancelling
        // stops further updates to the button.
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Each ClearEditText shows its clear icon only while it has focus; the default case covers
        // any view that has not been listed.
        switch (view.getId()) {
            case R.id.et_shop_name:
                if (hasFocus) { //获得焦点
                    mEtShopName.setDrawableVisible(true);
                } else {
                    mEtShopName.setDrawableVisible(false);
                }
                break;
            case R.id.et_shop_owner_name:
                if (hasFocus) { //获得焦点
                    mEtShopOwnerName.setDrawableVisible(true);
                } else {
                    mEtShopOwnerName.setDrawableVisible(false);
                }
                break;
            case R.id.et_shop_detail_address:
                if (hasFocus) { //获得焦点
                    mEtShopDetailAddress.setDrawableVisible(true);
                } else {
                    mEtShopDetailAddress.setDrawableVisible(false);
                }
                break;
            case R.id.et_phone:
                if (hasFocus) { //获得焦点
                    mEtPhone.setDrawableVisible(true);
                } else {
                    mEtPhone.setDrawableVisible(false);
                }
                break;
            case R.id.et_verify_code:
                if (hasFocus) { //获得焦点
                    mEtVerifyCode.setDrawableVisible(true);
                } else {
                    mEtVerifyCode.setDrawableVisible(false);
                }
                break;
            default:
                break;
        }
    }

}
