/*
 * Lets a user edit an existing store product: the product passed in the launching intent fills the
 * form, and the edited fields are sent back to the server. Startup enqueues requests for brands,
 * categories, and the name and model suggestion lists, and each callback fills its spinner and
 * selects the product's current value. A new picture comes from the gallery or the camera through
 * a popup; the chosen file is uploaded right away, and the returned URL replaces imgUrl. The
 * commit button checks every field in a fixed order before updateProduct posts an event and closes
 * the screen.
 */
package com.talvotia.store.activity;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.nanchen.compresshelper.CompressHelper;
import com.talvotia.store.R;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.event.AddProductEvent;
import com.talvotia.store.model.ItemGoods;
import com.talvotia.store.model.PopBean;
import com.talvotia.store.model.Visitable;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.BitmapUtils;
import com.talvotia.store.util.DeprecatedPermissionUtils;
import com.talvotia.store.util.FileUtils;
import com.talvotia.store.util.ImageTools;
import com.talvotia.store.util.RespToJsonUtil;
import com.talvotia.store.util.ToastUtils;
import com.talvotia.store.view.ClearEditText;
import com.talvotia.store.view.PopupWindowView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.angmarch.views.NiceSpinner;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Reuses the add-product layout, so the edit flow differs from adding only in the prefilled
 * values, the labels set in onCreate and the update call.
 */
public class UpdateProductActivity extends BaseActivity {

    @BindView(R.id.product_name)
    ClearEditText productName;
    @BindView(R.id.name_select_img)
    ImageView nameSelectImg;
    @BindView(R.id.spinner1)
    NiceSpinner spinner1;
    @BindView(R.id.spinner2)
    NiceSpinner spinner2;
    @BindView(R.id.product_model)
    ClearEditText productModel;
    @BindView(R.id.model_select_img)
    ImageView modelSelectImg;
    @BindView(R.id.product_price)
    ClearEditText productPrice;
    @BindView(R.id.product_stock)
    ClearEditText productStock;
    @BindView(R.id.product_desc)
    ClearEditText productDesc;
    @BindView(R.id.add_pic_btn)
    FrameLayout addPicBtn;
    @BindView(R.id.commit_btn)
    TextView commitBtn;
    @BindView(R.id.name_spinner)
    NiceSpinner nameSpinner;
    @BindView(R.id.model_spinner)
    NiceSpinner modelSpinner;
    @BindView(R.id.product_img)
    ImageView productImg;

    /**
     * True while the free-text name field is shown instead of nameSpinner. It starts false, so
     * commit reads the spinner until the user toggles.
     */
    private boolean nameInput;
    /**
     * Same as nameInput but for the model field and modelSpinner.
     */
    private boolean modelInput;
    /**
     * The multipart body for the next uploadImg call. Every picture path assigns it just before
     * calling uploadImg.
     */
    private MultipartBody requestBody1;
    public static final int REQ_TAKE_PHOTO = 100;
    public static final int REQ_ALBUM = 101;
    public static final int REQ_ZOOM = 102;
    /**
     * Static, so the latest decoded picture outlives this instance. It is set when a picture is
     * picked and only drawn into productImg after the upload succeeds.
     */
    private static Bitmap bitmap;
    private String imgPath;
    private String mCurrentUploadPicName;
    /**
     * The camera writes its picture into this file. It is saved in onSaveInstanceState and
     * restored in onCreate, so the result can still be found if the activity is recreated while
     * the camera is open.
     */
    private File mOutputImageFile;
    private Uri outputUri;
    private View.OnClickListener onPopClickListener1;


    /**
     * imgUrl starts as the product's current image URL. A commit without a new picture therefore
     * keeps the old image, and a successful upload replaces it.
     */
    private String nameStr, modelStr, priceStr, stockStr, descStr, imgUrl = "";
    private long brandId, categoryId, productId;
    /**
     * Parallel to brandList and categoryList. The index a spinner reports is looked up here to get
     * the server id.
     */
    private long[] brandIdArr, categoryIdArr;
    private List<String> brandList = new ArrayList<>();
    private List<String> categoryList = new ArrayList<>();
    private double priceDouble;
    private ItemGoods itemGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else, because onActivityResult for the camera needs this file
        // even after the process was recreated.
        if (savedInstanceState != null) {
            mOutputImageFile = (File) savedInstanceState.getSerializable("outputImageFile");
        }
        setContentView(R.layout.activity_add_product);
        ButterKnife.bind(this);

        setBar("\u4fee\u6539\u5546\u54c1");
        commitBtn.setText("\u63d0\u4ea4\u4fee\u6539");

        Intent intent = getIntent();
        // The launching intent must carry a serialized ItemGoods under "goodsInfo". Every field
        // below is read from it without a null check.
        itemGoods = (ItemGoods) intent.getSerializableExtra("goodsInfo");

        imgUrl = itemGoods.getImg();
        Glide.with(mContext).load(imgUrl).into(productImg);
        modelStr = itemGoods.getGoodsModel();
        stockStr = itemGoods.getNum() + "";
        descStr = itemGoods.getGoodsDesc();
        productId = itemGoods.getId();
        brandId = itemGoods.getBrandId();
        categoryId = itemGoods.getCategoryId();
        nameStr = itemGoods.getName();
        priceStr = itemGoods.getPrice();

        productDesc.setText(descStr);
        productModel.setText(modelStr);
        productName.setText(nameStr);
        productPrice.setText(priceStr);
        productStock.setText(stockStr);

        /*
        设置只能输入小数点后2位数
         */
        productPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps at most two decimals. For "12.345" the length from the dot is 6 − 2 = 4 >
                // 3, so the last character is dropped, giving "12.34". setText fires this watcher
                // again, but "12.34" gives 3 and stops the recursion.
                String contents = s.toString();
                if (contents != null && contents.contains(".")) {
                    int length = contents.length() - contents.indexOf(".");
                    if (length > 3) {
                        contents = contents.substring(0, contents.length() - 1);
                        productPrice.setText(contents);
                        productPrice.setSelection(contents.length());
                    }
                }
            }
        });


        // The position is an index into brandIdArr, which getBrands filled in the same order as
        // the spinner's names.
        spinner1.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                brandId = brandIdArr[position];
            }
        });


        // A category change reloads both suggestion lists through the "1" variants, which select
        // the first entry instead of keeping the product's old text.
        spinner2.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                categoryId = categoryIdArr[position];
                getProductNameList1(categoryId);
                getProductModelList1(categoryId);
            }
        });


        // The popup must exist before the picture button can show it. The four requests run in
        // parallel and their callbacks may finish in any order.
        initPopwindow1();
        getBrands();
        getStoreCategory();
        // Uses the product's own categoryId from the intent, so this does not wait for
        // getStoreCategory.
        getProductNameList(categoryId);
        getProductModelList(categoryId);

    }

    /**
     * Fetches all brands, fills spinner1 with their names, and selects the product's current
     * brand.
     */
    private void getBrands() {
        Call<CommonResponse> call = ApiClient.getApiService().getBrands();
        BaseCallback callback = new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "getBrands");
                JSONArray array = jsonObject.getJSONArray("data");
                int arrLength = array.size();
                int i = 0;
                // Sized to the response, so an index from spinner1 always maps to the id read at
                // the same position.
                brandIdArr = new long[arrLength];
                for (int a = 0; a < arrLength; a++) {
                    JSONObject o = array.getJSONObject(a);

                    String name = o.getString("name");
                    brandList.add(name);
                    long brandIdTemp = o.getLong("id");
                    brandIdArr[a] = brandIdTemp;

                    // Remembers where the product's brandId sits. If no id matches, i stays 0 and
                    // the first brand is selected. If several match, the last one wins.
                    if (brandIdTemp == brandId) {
                        i = a;
                    }
                }

                // With an empty response the spinner is left untouched, and commit later rejects
                // the empty brandList.
                if (!brandList.isEmpty()) {
                    spinner1.attachDataSource(brandList);
                    spinner1.setSelectedIndex(i);
                }
            }
        };
        call.enqueue(callback);
    }

    /**
     * Same flow as getBrands, for categories, except each id is read from the "categoryId" key
     * instead of "id".
     */
    private void getStoreCategory() {
        Call<CommonResponse> call = ApiClient.getApiService().getStoreCategory();
        BaseCallback callback = new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "getStoreCategory");
                JSONArray array = jsonObject.getJSONArray("data");
                int arrLength = array.size();
                int i = 0;
                categoryIdArr = new long[arrLength];
                for (int a = 0; a < arrLength; a++) {
                    JSONObject o = array.getJSONObject(a);

                    String name = o.getString("name");
                    categoryList.add(name);
                    long categoryIdTemp = o.getLong("categoryId");
                    categoryIdArr[a] = categoryIdTemp;

                    if (categoryIdTemp == categoryId) {
                        i = a;
                    }
                }
                if (!categoryList.isEmpty()) {
                    spinner2.attachDataSource(categoryList);
                    spinner2.setSelectedIndex(i);
                }
            }
        };
        call.enqueue(callback);
    }

    /**
     * Initial load of name suggestions (second argument 0) for the product's category. "data" is
     * parsed as a JSON string array.
     */
    private void getProductNameList(long categoryId) {
        Call<CommonResponse> call = ApiClient.getApiService().selectProduct(categoryId, 0);
        BaseCallback callback = new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "selectProduct");
                String dataStr = jsonObject.getString("data");
                List<String> list1 = JSONArray.parseArray(dataStr, String.class);
                nameSpinner.attachDataSource(list1);
                // Shows the product's existing name as the spinner text even when it is not in the
                // list, so an untouched spinner submits the old name.
                nameSpinner.setText(nameStr);
            }
        };

        call.enqueue(callback);
    }

    /**
     * Name reload after a category change. It selects the first suggestion, or falls back to a
     * single placeholder entry when the list is empty.
     */
    private void getProductNameList1(long categoryId) {
        Call<CommonResponse> call = ApiClient.getApiService().selectProduct(categoryId, 0);
        BaseCallback callback = new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "selectProduct");
                String dataStr = jsonObject.getString("data");
                List<String> list1 = JSONArray.parseArray(dataStr, String.class);
                if (!list1.isEmpty()) {
                    nameSpinner.attachDataSource(list1);
                    nameSpinner.setSelectedIndex(0);
                } else {
                    list1.add("\u9009\u62e9\u5546\u54c1\u540d\u79f0");
                    nameSpinner.attachDataSource(list1);
                }
            }
        };
        call.enqueue(callback);
    }

    /**
     * Model counterpart of getProductNameList, using 1 as the second argument and restoring the
     * product's existing model text.
     */
    private void getProductModelList(long categoryId) {
        Call<CommonResponse> call = ApiClient.getApiService().selectProduct(categoryId, 1);
        BaseCallback callback = new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "selectProduct");
                String dataStr = jsonObject.getString("data");
                List<String> list1 = JSONArray.parseArray(dataStr, String.class);
                modelSpinner.attachDataSource(list1);
                modelSpinner.setText(modelStr);
            }
        };
        call.enqueue(callback);

    }

    private void getProductModelList1(long categoryId) {
        Call<CommonResponse> call = ApiClient.getApiService().selectProduct(categoryId, 1);
        BaseCallback callback = new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "selectProduct");
                String dataStr = jsonObject.getString("data");
                List<String> list1 = JSONArray.parseArray(dataStr, String.class);
                if (!list1.isEmpty()) {
                    modelSpinner.attachDataSource(list1);
                    modelSpinner.setSelectedIndex(0);
                } else {
                    list1.add("\u9009\u62e9\u5546\u54c1\u578b\u53f7");
                    modelSpinner.attachDataSource(list1);
                }
            }
        };
        call.enqueue(callback);

    }


    /**
     * Sends whatever requestBody1 holds at call time. Only the success callback changes imgUrl and
     * the preview.
     */
    private void uploadImg() {
        Call<CommonResponse> call = ApiClient.getApiService().uploadImg(requestBody1);
        BaseCallback callback = new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "uploadImg");
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                // The server's "fileUrl" becomes the image URL that updateProduct submits.
                imgUrl = jsonObject1.getString("fileUrl");

                // Draws the shared static bitmap, which the picture handler set before calling
                // uploadImg.
                productImg.setImageBitmap(bitmap);
            }
        };
        call.enqueue(callback);
    }


    /**
     * The two select views toggle between typed input and spinner choice, the picture button opens
     * the source popup, and commit validates then submits.
     */
    @OnClick({R.id.name_select_view, R.id.model_select_view, R.id.add_pic_btn, R.id.commit_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.name_select_view:
                // Reads the flag before flipping it. When false, the text field becomes visible
                // and the spinner hidden, and then the flag turns true; the next click reverses
                // both.
                productName.setVisibility(nameInput ? View.GONE : View.VISIBLE);
                nameSpinner.setVisibility(nameInput ? View.VISIBLE : View.GONE);
                nameSelectImg.setImageResource(!nameInput ? R.drawable.ic_select : R.drawable.unselect);
                nameInput = !nameInput;
                break;
            case R.id.model_select_view:
                productModel.setVisibility(modelInput ? View.GONE : View.VISIBLE);
                modelSpinner.setVisibility(modelInput ? View.VISIBLE : View.GONE);
                modelSelectImg.setImageResource(!modelInput ? R.drawable.ic_select : R.drawable.unselect);
                modelInput = !modelInput;
                break;
            case R.id.add_pic_btn:
                // Dims the window to 40% while the popup is open. The popup's dismiss listener
                // restores it to 1.
                backgroundAlpha(0.4f);
                popupWindowView1.showAtLocation(productImg, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.commit_btn:
                // The name comes from whichever input is currently visible. The spinner text is
                // not trimmed.
                if (nameInput) {
                    nameStr = productName.getText().toString().trim();
                } else {
                    nameStr = nameSpinner.getText().toString();
                }

                if (modelInput) {
                    modelStr = productModel.getText().toString().trim();
                } else {
                    modelStr = modelSpinner.getText().toString();
                }


                priceStr = productPrice.getText().toString().trim();
                stockStr = productStock.getText().toString().trim();
                descStr = productDesc.getText().toString().trim();

                // Checks run in this order and stop at the first failure with a toast: name,
                // price, model, stock, description, image, brands loaded, categories loaded, then
                // the number formats.
                if (nameStr.equals("") || nameStr.equals("\u9009\u62e9\u5546\u54c1\u540d\u79f0")) {
                    ToastUtils.showToastCentrally(mContext, "\u8bf7\u8f93\u5165\u5546\u54c1\u540d\u79f0");
                    return;
                }

                if (priceStr.equals("")) {
                    ToastUtils.showToastCentrally(mContext, "\u8bf7\u8f93\u5165\u5546\u54c1\u4ef7\u683c");
                    return;
                }

                if (modelStr.equals("") || modelStr.equals("\u9009\u62e9\u5546\u54c1\u578b\u53f7")) {
                    ToastUtils.showToastCentrally(mContext, "\u8bf7\u8f93\u5165\u5546\u54c1\u578b\u53f7");
                    return;
                }

                if (stockStr.equals("")) {
                    ToastUtils.showToastCentrally(mContext, "\u8bf7\u8f93\u5165\u5546\u54c1\u5e93\u5b58");
                    return;
                }

                if (descStr.equals("")) {
                    ToastUtils.showToastCentrally(mContext, "\u8bf7\u8f93\u5165\u5546\u54c1\u7b80\u4ecb");
                    return;
                }

                if (imgUrl.equals("")) {
                    ToastUtils.showToastCentrally(mContext, "\u8bf7\u4e0a\u4f20\u5546\u54c1\u56fe\u7247");
                    return;
                }

                if (brandList.isEmpty()) {
                    ToastUtils.showToastCentrally(mContext, "\u8bf7\u5148\u6dfb\u52a0\u54c1\u724c");
                    return;
                }

                if (categoryList.isEmpty()) {
                    ToastUtils.showToastCentrally(mContext, "\u8bf7\u5148\u6dfb\u52a0\u5546\u54c1\u5206\u7c7b");
                    return;
                }

                // Double.parseDouble accepts forms like "12." or "1e3", so the watcher's
                // two-decimal limit is the only format rule on price.
                try {

                    priceDouble = Double.parseDouble(priceStr);

                } catch (NumberFormatException e) {
                    ToastUtils.showToastCentrally(mContext, "\u5546\u54c1\u4ef7\u683c\u683c\u5f0f\u6709\u8bef");
                    return;
                }


                // The parsed value is discarded here; this only guarantees that Integer.valueOf in
                // updateProduct cannot throw.
                try {
                    Integer.parseInt(stockStr);
                } catch (NumberFormatException e) {
                    ToastUtils.showToastCentrally(mContext, "\u5546\u54c1\u5e93\u5b58\u683c\u5f0f\u6709\u8bef");
                    return;
                }

                updateProduct();
                break;

        }
    }

    /**
     * Sends the validated fields for productId. brandId and categoryId are the last spinner
     * choices, or the intent's values if neither spinner was touched.
     */
    private void updateProduct() {
        Call<CommonResponse> call = ApiClient.getApiService().updateProduct(nameStr, productId, categoryId, brandId, priceDouble, Integer.valueOf(stockStr), imgUrl, modelStr, descStr, null);
        BaseCallback callback = new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "updateProduct");

                ToastUtils.showToastCentrally(mContext, "\u5546\u54c1\u4fe1\u606f\u4fee\u6539\u6210\u529f");
                // Posts an AddProductEvent so any subscribers can reload their product data, and
                // then finishes the activity.
                EventBus.getDefault().post(new AddProductEvent());
                finish();

            }
        };
        call.enqueue(callback);
    }

    private List<Visitable> popbeans1 = new ArrayList<>();
    private PopupWindowView popupWindowView1;//自定义PopupWindow

    /**
     * Builds the two-entry picture-source popup. Entry id 1 opens the gallery and any other id
     * opens the camera, each behind a runtime permission check.
     */
    private void initPopwindow1() {

        PopBean popBean1 = new PopBean();
        popBean1.setId(1);
        popBean1.setItemName("\u76f8\u518c\u83b7\u53d6");

        PopBean popBean2 = new PopBean();
        popBean2.setId(2);
        popBean2.setItemName("\u76f8\u673a\u62cd\u7167");

        popbeans1.add(popBean1);
        popbeans1.add(popBean2);

        onPopClickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CommonAdapter tags each row with its position, which indexes popbeans1 to find
                // the chosen entry.
                int positon = (Integer) v.getTag();
                PopBean bean = (PopBean) popbeans1.get(positon);
                switch (v.getId()) {
                    case R.id.root_view:
                        // Gallery needs READ_EXTERNAL_STORAGE, requested with code 2. The camera
                        // branch uses CAMERA with code 1.
                        if (bean.getId() == 1) {
                            DeprecatedPermissionUtils.checkPermission(UpdateProductActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, new DeprecatedPermissionUtils.PermissionCheckCallBack() {
                                @Override
                                public void onHasPermission() {
                                    getPicByGallery();
                                }

                                @Override
                                public void onUserHasAlreadyTurnedDown(String... permission) {

                                    ToastUtils.showToastCentrally(UpdateProductActivity.this, "\u60a8\u5df2\u62d2\u7edd\u76f8\u518c\u6743\u9650,\u8bf7\u5141\u8bb8\u8bbe\u5907\u6253\u5f00\u76f8\u518c");
                                    // After a denial, the toast explains the refusal and the
                                    // permission is asked for again.
                                    DeprecatedPermissionUtils.requestPermission(UpdateProductActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                                }

                                @Override
                                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                                    DeprecatedPermissionUtils.requestPermission(UpdateProductActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                                }
                            });

                        } else {
                            DeprecatedPermissionUtils.checkPermission(UpdateProductActivity.this,
                                    Manifest.permission.CAMERA, new DeprecatedPermissionUtils
                                            .PermissionCheckCallBack() {
                                        @Override
                                        public void onHasPermission() {
                                            imgPath = FileUtils.generateImgePathInStoragePath();
                                            getPicByCamera();
                                        }

                                        @Override
                                        public void onUserHasAlreadyTurnedDown(String... permission) {
                                            ToastUtils.showToastCentrally(UpdateProductActivity.this, "\u60a8\u5df2\u62d2\u7edd\u76f8\u673a\u6743\u9650,\u8bf7\u5141\u8bb8\u8bbe\u5907\u6253\u5f00\u76f8\u673a");
                                            DeprecatedPermissionUtils.requestPermission(UpdateProductActivity.this, Manifest.permission.CAMERA, 1);
                                        }

                                        @Override
                                        public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                                            DeprecatedPermissionUtils.requestPermission(UpdateProductActivity.this, Manifest.permission.CAMERA, 1);
                                        }

                                    });
                        }
                        // Dismissed right after the check starts, whatever its outcome, which also
                        // fires the dismiss listener and restores brightness.
                        popupWindowView1.dismiss();
                        break;
                }
            }
        };


        //创建适配器，传入数据源和点击事件的方法
        CommonAdapter adapter = new CommonAdapter(popbeans1, this);
        // The same listener handles clicks on every row; rows are told apart only by tag.
        adapter.setOnClickListener(onPopClickListener1);

        // Full width, height wrapping the two rows.
        popupWindowView1 = new PopupWindowView(this, adapter,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //关闭时恢复背景亮度
        popupWindowView1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Undoes the dimming from backgroundAlpha(0.4f), however the popup was closed.
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 拍照获取图片
     */
    private void getPicByCamera() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        // (random * 9 + 1) * 100000 lies in 100000..999999, so the name is a fourteen-digit
        // timestamp plus six random digits and ".png".
        int random = (int) ((Math.random() * 9 + 1) * 100000);
        mCurrentUploadPicName = format.format(new Date()) + random + ".png";
        // Put in the external cache directory, so no storage permission is needed to write it.
        mOutputImageFile = new File(getExternalCacheDir(), mCurrentUploadPicName);
        try {
            mOutputImageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        android.net.Uri imgUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imgUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mOutputImageFile);

        } else {
            imgUri = android.net.Uri.fromFile(mOutputImageFile);
        }
        // 启动系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, REQ_TAKE_PHOTO);
    }


    /**
     * Sets the window alpha, from 0 (transparent) to 1 (opaque).
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Accepts any image MIME type. The result comes back to onActivityResult as REQ_ALBUM.
     */
    private void getPicByGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQ_ALBUM);
    }


    /**
     * Stores the camera target file so onCreate can restore it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("outputImageFile", mOutputImageFile);
    }

    /**
     * Cancelled or failed results are ignored, so the previous picture and imgUrl stay as they
     * were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_TAKE_PHOTO:
                    // 将保存在本地的图片取出并缩小后显示在界面上
                    mOutputImageFile = CompressHelper.getDefault(this).compressToFile(mOutputImageFile);
                    // Decoded from the compressed file, and then rotated when the reported degree
                    // is not 0.
                    bitmap = CompressHelper.getDefault(this).compressToBitmap(mOutputImageFile);

                    int degree = BitmapUtils.getImageDegree(mOutputImageFile.getPath());
                    Log.e("imgdbg", "degree = " + degree + ", path = " + mOutputImageFile.getPath());
                    if (degree != 0) {
                        bitmap = BitmapUtils.rotateBitmapByDegree(bitmap, degree);
                    }
                    // Uploads the compressed file. The bitmap computed above appears only once
                    // that upload succeeds.
                    uploadNoCrop(mOutputImageFile);
                    break;

                case REQ_ALBUM:
                    // A REQ_ALBUM result without data leaves the current picture unchanged, with
                    // no message.
                    if (data != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            handlePicAfterKitKat(data);
                        } else {
                            handlePicBeforeKitKat(data);
                        }
                    }
                    break;

                case REQ_ZOOM:

                    if (data != null) {
                        // When data is present and outputUri is set, the image at outputUri is
                        // saved at quality 80 and that saved file is uploaded. Missing data shows
                        // the error toast instead.
                        if (outputUri != null) {
                            //裁剪后处理
                            Bitmap bitmap = ImageTools.decodeUriAsBitmap(outputUri);
                            UpdateProductActivity.bitmap = bitmap;

                            String savePath = FileUtils.saveBitmapByQuality(bitmap, 80);
                            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.MIXED);
                            bodyBuilder.addFormDataPart("imgFile", savePath, RequestBody.create(MediaType.parse("image/png"), new File(savePath)));
                            requestBody1 = bodyBuilder.build();
                            uploadImg();
                        }
                    } else {
                        ToastUtils.showToastCentrally(mContext, "\u9009\u62e9\u56fe\u7247\u53d1\u751f\u9519\u8bef\uff0c\u56fe\u7247\u53ef\u80fd\u5df2\u7ecf\u79fb\u4f4d\u6216\u5220\u9664");
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Wraps the file in a mixed multipart body under part name "imgFile". The file's path is used
     * as the part's file name, and the type is image/png regardless of the real format.
     */
    private void uploadNoCrop(File file) {
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.MIXED);
        bodyBuilder.addFormDataPart("imgFile", file.getPath(), RequestBody.create(MediaType.parse("image/png"), file));
        MultipartBody requestBody = bodyBuilder.build();
        this.requestBody1 = requestBody;
        uploadImg();
    }

    /**
     * Turns the picked URI into a file path, then compresses, rotates and uploads it like the
     * camera path. Any URI that resolves to no path stops with an error toast.
     */
    private void handlePicAfterKitKat(Intent data) {
        String imagePath = null;
        android.net.Uri uri = data.getData();
        if (uri != null) {
            if (DocumentsContract.isDocumentUri(this, uri)) {
                // 如果是document类型的Uri、则通过document id 处理
                String docId = DocumentsContract.getDocumentId(uri);
                // Media document ids have the form "type:number", so a docId "image:42" gives id
                // "42" and the selection "_id=42" on the external images table.
                if (TextUtils.equals("com.android.providers.media.documents", uri.getAuthority())) {
                    //解析出数字格式的id
                    String id = docId.split(":")[1];
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    imagePath = getPicPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if (TextUtils.equals("com.android.providers.downloads.documents", uri.getAuthority())
                        && TextUtils.isDigitsOnly(docId)) {
                    // For Downloads, a purely numeric document id is appended to the public
                    // downloads URI and queried for its data column.
                    android.net.Uri contentUri = ContentUris.withAppendedId(android.net.Uri.parse
                            ("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getPicPath(contentUri, null);
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                // A plain content URI that is not a document is queried directly, with no
                // selection.
                imagePath = getPicPath(uri, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                // 如果是file类型的uri，直接获取图片对应的路径
                imagePath = uri.getPath();
            }

            // Covers document URIs from other providers, unknown schemes and failed lookups.
            if (imagePath == null) {
                ToastUtils.showToastCentrally(mContext, "\u9009\u62e9\u56fe\u7247\u53d1\u751f\u9519\u8bef\uff0c\u56fe\u7247\u53ef\u80fd\u5df2\u7ecf\u79fb\u4f4d\u6216\u5220\u9664");
                return;
            }
            File file = new File(imagePath);
            // Only the bitmap is compressed here. The multipart body below sends the original file
            // at imagePath.
            Bitmap bitmap = CompressHelper.getDefault(this).compressToBitmap(file);

            UpdateProductActivity.bitmap = bitmap;
            int degree = BitmapUtils.getImageDegree(file.getPath());
            Log.e("imgdbg", "degree = " + degree + ", path = " + file.getPath());
            if (degree != 0) {
                UpdateProductActivity.bitmap = BitmapUtils.rotateBitmapByDegree(bitmap, degree);
            }
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.MIXED);
            bodyBuilder.addFormDataPart("imgFile", imagePath, RequestBody.create(MediaType.parse("image/png"), file));
            MultipartBody requestBody = bodyBuilder.build();

            this.requestBody1 = requestBody;
            uploadImg();
        }

    }

    /**
     * Before KitKat the URI is queried directly, and the file at that path is sent without
     * compression or rotation.
     */
    private void handlePicBeforeKitKat(Intent data) {
        android.net.Uri uri = data.getData();
        if (uri != null) {
            String imagePath = getPicPath(uri, null);
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.MIXED);
            bodyBuilder.addFormDataPart("imgFile", imagePath, RequestBody.create(MediaType.parse("image/png"), new File(imagePath)));
            MultipartBody requestBody = bodyBuilder.build();
            this.requestBody1 = requestBody;
            uploadImg();
        }
    }

    /**
     * Returns the data column of the first row matching the selection, or null when the cursor is
     * null, the column is absent or no row matches.
     */
    private String getPicPath(android.net.Uri uri, String str) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, str, null, null);
        if (cursor != null) {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // getColumnIndex returns -1 for a missing column, and moveToFirst is false on an empty
            // cursor.
            if (index >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(index);
            }
            cursor.close();
        }
        return path;
    }
}
