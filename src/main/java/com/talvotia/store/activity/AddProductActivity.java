/*
 * Screen for entering a new product and sending it to the server. On creation it loads brands and
 * store categories into two spinners. Picking a category, or the first one loading, fetches that
 * category's product names and models into two more spinners, and each of those can be swapped for
 * free-text entry. An image is taken from the album or camera, cropped and uploaded, and the
 * returned URL is kept in imgUrl. The commit button checks every field, including that upload,
 * before addProduct posts everything, broadcasts an AddProductEvent and closes the screen.
 */
package com.talvotia.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvotia.store.R;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.event.AddProductEvent;
import com.talvotia.store.model.PopBean;
import com.talvotia.store.model.Visitable;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.FileUtils;
import com.talvotia.store.util.ImageTools;
import com.talvotia.store.util.RespToJsonUtil;
import com.talvotia.store.util.ToastUtils;
import com.talvotia.store.view.ClearEditText;
import com.talvotia.store.view.PopupWindowView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.angmarch.views.NiceSpinner;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class AddProductActivity extends BaseActivity {


    @BindView(R.id.product_name)
    ClearEditText productName;
    @BindView(R.id.product_price)
    ClearEditText productPrice;
    @BindView(R.id.product_model)
    ClearEditText productModel;
    @BindView(R.id.product_stock)
    ClearEditText productStock;
    @BindView(R.id.product_desc)
    ClearEditText productDesc;

    @BindView(R.id.spinner1)
    NiceSpinner spinner1;
    @BindView(R.id.spinner2)
    NiceSpinner spinner2;
    @BindView(R.id.product_img)
    ImageView productImg;
    @BindView(R.id.add_pic_btn)
    FrameLayout addPicBtn;
    @BindView(R.id.name_spinner)
    NiceSpinner nameSpinner;
    @BindView(R.id.model_spinner)
    NiceSpinner modelSpinner;
    @BindView(R.id.name_select_img)
    ImageView nameSelectImg;
    @BindView(R.id.model_select_img)
    ImageView modelSelectImg;
    /**
     * Id sent as the brand. It is set to the first brand when the list loads, then to the picked
     * spinner position looked up in brandIdArr.
     */
    private long brandId;
    /**
     * Id sent as the category. It starts as the first loaded category and is replaced on each
     * spinner pick, which also reloads the name and model lists.
     */
    private long categoryId;
    /**
     * Submitted values, copied from the inputs only when commit runs in onClick.
     */
    private String nameStr;
    private String modelStr;
    private String priceStr;
    private String stockStr;
    private String descStr;
    /**
     * Server URL of the uploaded image. It stays empty until uploadImg succeeds, and commit
     * refuses an empty value.
     */
    private String imgUrl="";
    /**
     * True while the free-text name field is shown instead of nameSpinner. Each tap on the name
     * selector flips it, and commit reads the name from whichever input is active.
     */
    private boolean nameInput;
    /**
     * Same toggle as nameInput, for the model text field versus modelSpinner.
     */
    private boolean modelInput;
    /**
     * Price parsed in onClick just before addProduct sends it.
     */
    private double priceDouble;
    /**
     * Source photo path: either the camera's target file or the album file resolved through
     * MediaStore. It is kept across recreation through onSaveInstanceState, so the camera result
     * can still find the file.
     */
    private String imgPath;
    /**
     * Multipart body built from the cropped image in onActivityResult and read by uploadImg.
     */
    private MultipartBody requestBody1;


    /**
     * Cropped image decoded on the REQ_ZOOM result; it is shown in productImg only once the upload
     * succeeds.
     */
    private static Bitmap bitmap;


    // 请求识别码
    public static final int REQ_TAKE_PHOTO = 100;
    /**
     * Result code for an album pick; its result is sent on to cropping.
     */
    public static final int REQ_ALBUM = 101;
    /**
     * Result code for the crop step; its result triggers the upload.
     */
    public static final int REQ_ZOOM = 102;  // 剪裁请求码

    /**
     * File URI of the crop target. It is set before startPhotoZoom and decoded when the REQ_ZOOM
     * result comes back.
     */
    private Uri outputUri;


    /**
     * Ids parallel by index to brandList and categoryList, so a spinner position maps straight to
     * an id.
     */
    private long[] brandIdArr;
    private long[] categoryIdArr;

    private List<String> brandList = new ArrayList<>();
    private List<String> categoryList = new ArrayList<>();
    private PopupWindowView popupWindowView1;
    /**
     * The two picker popup entries. The popup listener reads the clicked position from the view's
     * tag and looks the entry up here.
     */
    private List<Visitable> popbeans1 = new ArrayList<>();
    private View.OnClickListener onPopClickListener1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path saved in onSaveInstanceState, so a camera result
        // delivered after recreation can still locate the photo.
        if (savedInstanceState != null) {
            imgPath = savedInstanceState.getString("imgPath");
        }
        setContentView(R.layout.activity_add_product);
        // Views are bound first because every listener set up below uses the bound fields.
        ButterKnife.bind(this);
        setBar("添加商品");
        productPrice.addTextChangedListener(new TextWatcher() {
            /**
             * 这个函数在text改变之前被调用。
             *
             * @param s     原字符串
             * @param start 原字符串的开始位置
             * @param count 要替换的字符串的长度。如果为0，表示在start位置插入一个长度为after的新的字符串，如果大于0，表示删除start位置开始的长度为count的字符串
             * @param after 替换字符串的长度。如果为0，表示删除start位置开始的长度为count的字符串，如果大于0，表示在start位置，插入一个长度为after的新的字符串
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            /**
             * 这个函数在text改变的时候被调用
             * */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            /**
             * 这个函数在text改变之后被调用。
             * */
            @Override
            public void afterTextChanged(Editable s) {
                // Caps the price at two decimals by dropping the last character when more than two
                // follow the dot. For example, "12.345" has length 6 and its dot at index 2; 6 - 2
                // = 4 > 3, so it becomes "12.34" with the cursor at 5. setText fires this watcher
                // again, and the shorter text then passes.
                String temp = s.toString();
                // 删除“.”后第三位的数字
                if (null != temp && temp.contains(".") && temp.length() - temp.indexOf(".") > 3) {
                    productPrice.setText(temp.substring(0, temp.length() - 1));
                    productPrice.setSelection(temp.length() - 1);
                }
            }
        });
        spinner1.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes brandIdArr, which getBrands filled in the same order as the
                // spinner items.
                brandId = brandIdArr[position];
            }
        });
        spinner2.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new category reloads both the name choices and the model choices for it.
                categoryId = categoryIdArr[position];
                getProductNameList(categoryId);
                getProductModelList(categoryId);
            }
        });
        // The popup must exist before add_pic_btn can be tapped. The two loads are asynchronous
        // and fill the spinners when they return.
        initPopwindow1();
        getBrands();
        getStoreCategory();
    }

    private void getBrands() {
        ApiClient.getApiService().getBrands().enqueue(new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                // Each data entry gives a name for the spinner and an id stored at the same index.
                JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "getBrands");
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                int length = jsonArray.size();
                brandIdArr = new long[length];
                for (int i = 0; i < length; i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String name = obj.getString("name");
                    long id = obj.getLong("id");
                    brandList.add(name);
                    brandIdArr[i] = id;
                }
                // Defaults to the first brand, so commit has an id even if the spinner is never
                // opened.
                if (!brandList.isEmpty()) {
                    brandId = brandIdArr[0];
                }
                spinner1.attachDataSource(brandList);
            }
        });
    }


    private void getStoreCategory() {
        ApiClient.getApiService().getStoreCategory().enqueue(new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "getStoreCategory");
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                int length = jsonArray.size();
                categoryIdArr = new long[length];
                for (int i = 0; i < length; i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String name = obj.getString("name");
                    long id = obj.getLong("categoryId");
                    categoryList.add(name);
                    categoryIdArr[i] = id;
                }
                // The spinner is filled only when categories exist. The first category's names and
                // models are then fetched, just as a spinner pick would do.
                if (!categoryList.isEmpty()) {
                    categoryId = categoryIdArr[0];
                    spinner2.attachDataSource(categoryList);
                    getProductNameList(categoryId);
                    getProductModelList(categoryId);
                }
            }
        });
    }

    //获取商品选择列表
    private void getProductNameList(long categoryId) {
        // The flag 0 here, versus 1 in getProductModelList, is the only difference between the two
        // requests. The results go to nameSpinner.
        ApiClient.getApiService().selectProduct(categoryId, 0).enqueue(new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "selectProduct");
                String data = jsonObject.getString("data");
                // The data field is parsed as a JSON array of strings.
                List<String> list = JSONArray.parseArray(data, String.class);
                if (!list.isEmpty()) {
                    nameSpinner.attachDataSource(list);
                }else {
                    list.add("选择商品名称");
                    nameSpinner.attachDataSource(list);
                }
            }
        });
    }

    //获取商品型号列表
    private void getProductModelList(long categoryId) {
        ApiClient.getApiService().selectProduct(categoryId, 1).enqueue(new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "selectProduct");
                String data = jsonObject.getString("data");
                List<String> list = JSONArray.parseArray(data, String.class);
                // Same handling as the name list; the placeholder here is the text commit compares
                // modelStr against.
                if (!list.isEmpty()) {
                    modelSpinner.attachDataSource(list);
                }else {
                    list.add("选择商品型号");
                    modelSpinner.attachDataSource(list);
                }
            }
        });
    }

    private void uploadImg() {
        ApiClient.getApiService().uploadImg(requestBody1).enqueue(new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "uploadImg");
                JSONObject data = jsonObject.getJSONObject("data");
                // A non-empty imgUrl is what lets commit pass its image check. The preview is set
                // only now, so a failed upload shows no image.
                imgUrl = data.getString("fileUrl");
                productImg.setImageBitmap(bitmap);

            }
        });
    }

    private void addProduct() {
        // stockStr was already parsed in onClick, so Integer.valueOf here receives a valid number.
        // The last argument is sent as null.
        ApiClient.getApiService().addProduct(nameStr, categoryId, brandId, priceDouble, Integer.valueOf(stockStr),
                imgUrl, modelStr, descStr, null).enqueue(new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "addProduct");
                ToastUtils.showToastCentrally(mContext, "商品添加成功");
                // Notifies EventBus subscribers that a product was added, before this screen
                // closes.
                EventBus.getDefault().post(new AddProductEvent());
                AddProductActivity.this.finish();
            }
        });
    }

    @OnClick({R.id.name_select_view, R.id.model_select_view, R.id.commit_btn, R.id.add_pic_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_pic_btn:
                //弹窗
                backgroundAlpha(0.4f);
                popupWindowView1.showAtLocation(productImg, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.name_select_view:
                // When nameInput is false, the text field is shown, the spinner is hidden and the
                // select icon is set, then the flag becomes true. The next tap reverses all three.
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
            case R.id.commit_btn:
                // Takes the name from whichever input the toggle left active. Text-field input is
                // trimmed; spinner text is not.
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
                // The checks run in this order and stop at the first failure with a toast. The
                // placeholder texts from the empty lists count as missing.
                if (nameStr.equals("") || nameStr.equals("选择商品名称")) {
                    ToastUtils.showToastCentrally(mContext, "请输入商品名称");
                    return;
                }
                if (priceStr.equals("")) {
                    ToastUtils.showToastCentrally(mContext, "请输入商品价格");
                    return;
                }
                if (modelStr.equals("")|| modelStr.equals("选择商品型号")) {
                    ToastUtils.showToastCentrally(mContext, "请输入商品型号");
                    return;
                }
                if (stockStr.equals("")) {
                    ToastUtils.showToastCentrally(mContext, "请输入商品库存");
                    return;
                }
                if (descStr.equals("")) {
                    ToastUtils.showToastCentrally(mContext, "请输入商品简介");
                    return;
                }
                if (imgUrl.equals("")) {
                    ToastUtils.showToastCentrally(mContext, "请上传商品图片");
                    return;
                }
                // Brand and category lists must each have loaded at least one entry; otherwise
                // brandId or categoryId would still hold the default 0.
                if (brandList.isEmpty()) {
                    ToastUtils.showToastCentrally(mContext, "请先添加品牌");
                    return;
                }
                if (categoryList.isEmpty()) {
                    ToastUtils.showToastCentrally(mContext, "请先添加商品分类");
                    return;
                }
                // Parsing happens only after the emptiness checks, and a bad number stops here
                // before any request is made.
                try {
                    priceDouble = Double.parseDouble(priceStr);
                } catch (NumberFormatException e) {
                    ToastUtils.showToastCentrally(mContext, "商品价格格式有误");
                    return;
                }
                try {
                    // The parsed value is discarded. This check only guarantees that addProduct's
                    // Integer.valueOf will succeed.
                    Integer.parseInt(stockStr);
                } catch (NumberFormatException e) {
                    ToastUtils.showToastCentrally(mContext, "商品库存格式有误");
                    return;
                }
                addProduct();
                break;
        }
    }

    private void initPopwindow1() {

        // The entry with id 1 opens the album; any other id opens the camera.
        PopBean popBean1 = new PopBean();
        popBean1.setId(1);
        popBean1.setItemName("相册获取");

        PopBean popBean2 = new PopBean();
        popBean2.setId(2);
        popBean2.setItemName("相机拍照");

        popbeans1.add(popBean1);
        popbeans1.add(popBean2);

        onPopClickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the clicked row's position, which selects the matching PopBean.
                int position = (int) view.getTag();
                PopBean bean = (PopBean) popbeans1.get(position);
                switch (view.getId()) {
                    case R.id.root_view:
                        if (bean.getId() == 1) {
                            openAlbum();
                        } else {
                            // A fresh file path is created for each camera shot and stored in
                            // imgPath, so onActivityResult can crop that file.
                            imgPath = FileUtils.generateImgePathInStoragePath();
                            openCamera(imgPath);
                        }
                        // Dismissing also runs the dismiss listener below, which undoes the
                        // dimming.
                        popupWindowView1.dismiss();
                        break;
                }
            }
        };

        CommonAdapter adapter = new CommonAdapter(popbeans1, AddProductActivity.this);
        adapter.setOnClickListener(onPopClickListener1);

        popupWindowView1 = new PopupWindowView(this, adapter, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindowView1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }
    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Applies the alpha to the whole activity window: 0.4 dims it behind the popup, and 1
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 打开相册
     */
    public void openAlbum() {
        // The result arrives as REQ_ALBUM, with the picked image URI in the returned intent's
        // data.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQ_ALBUM);
    }

    /**
     * 打开相机
     */
    private void openCamera(String path) {
        File file = new File(path);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the image to that URI. The result handler therefore reads the file
        // from imgPath, not from the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQ_TAKE_PHOTO);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera target path; onCreate reads it back after recreation.
        outState.putString("imgPath", imgPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored entirely.
        if (resultCode == Activity.RESULT_OK) {
            File originalFile;
            File outPutFile;
            switch (requestCode) {
                case REQ_TAKE_PHOTO:
                    //相机
                    originalFile = new File(imgPath);
                    String thumbPath = FileUtils.generateImgePathInStoragePath();
                    outPutFile = new File(thumbPath);
                    outputUri = Uri.fromFile(outPutFile);
                    FileUtils.startPhotoZoom(this, originalFile, outPutFile, REQ_ZOOM);
                    break;
                case REQ_ALBUM:
                    if (data != null) {
                        Uri uri = data.getData();
                        // Resolves the picked content URI to a file path through the MediaStore
                        // DATA column of the first row, then crops it the same way as a camera
                        // photo.
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = managedQuery(uri, proj, null, null, null);
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        imgPath = cursor.getString(column_index);

                        originalFile = new File(imgPath);
                        String thumbPath2 = FileUtils.generateImgePathInStoragePath();
                        outPutFile = new File(thumbPath2);
                        outputUri = Uri.fromFile(outPutFile);

                        FileUtils.startPhotoZoom(this, originalFile, outPutFile, REQ_ZOOM);
                    }
                    break;
                case REQ_ZOOM:
                    if (data != null) {
                        // outputUri was set when the crop started. Its file is decoded, re-saved
                        // at quality 80, and the saved file becomes the multipart part "imgFile"
                        // that uploadImg sends.
                        if (null != outputUri) {
                            bitmap = ImageTools.decodeUriAsBitmap(outputUri);
                            String savePath = FileUtils.saveBitmapByQuality(bitmap, 80);
                            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.MIXED);
                            builder.addFormDataPart("imgFile", savePath, RequestBody.create(MediaType.parse("image/png"), new File(savePath)));
                            requestBody1 = builder.build();
                            uploadImg();
                        }
                    } else {
                        // A null crop result only shows an error toast; imgUrl and the preview
                        // stay as they were.
                        ToastUtils.showToastCentrally(mContext, "选择图片发生错误，图片可能已经移位或删除");
                    }
                    break;
            }
        }
    }
}
