/*
 * Collects a service's name, price, description and picture, uploads the picture, then submits the
 * service. The add-picture button opens a bottom popup offering the album or the camera. The
 * chosen image comes back in onActivityResult, which starts a crop into a new file whose URI is
 * held in outputUri. The cropped result is decoded, saved again at quality 80, wrapped in a
 * multipart body and sent by uploadImg, which stores the returned fileUrl in imgUrl. The commit
 * button checks every text field and imgUrl, parses the price and calls addService, which posts
 * AddServiceEvent and finishes.
 */
package com.talvotia.store.activity;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talvotia.store.R;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.event.AddServiceEvent;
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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class AddServiceActivity extends BaseActivity {

    /**
     * Request codes that tell onActivityResult which of the three started activities is returning.
     */
    public static final int REQ_TAKE_PHOTO = 100;
    public static final int REQ_ALBUM = 101;
    public static final int REQ_ZOOM = 102;

    @BindView(R.id.product_name)
    ClearEditText productName;
    @BindView(R.id.product_price)
    ClearEditText productPrice;
    @BindView(R.id.product_desc)
    ClearEditText productDesc;
    @BindView(R.id.add_pic_btn)
    FrameLayout addPicBtn;
    @BindView(R.id.product_img)
    ImageView productImg;


    /**
     * The three text fields are filled on each commit click. imgPath holds the source photo file
     * for the camera flow or the album flow.
     */
    private String nameStr, priceStr, descStr, imgPath;
    private PopupWindowView popupWindowView1;
    private View.OnClickListener onPopClickListener1;
    private List<Visitable> popbeans1 = new ArrayList<Visitable>();

    /**
     * Target file of the crop; it is set just before startPhotoZoom and read when the REQ_ZOOM
     * result arrives.
     */
    private Uri outputUri;

    /**
     * Stays empty until an upload succeeds; the commit check refuses to submit while it is empty,
     * so the picture must be uploaded first.
     */
    private String imgUrl = "";
    private double priceDouble;

    /**
     * Built in the REQ_ZOOM branch of onActivityResult and sent by uploadImg.
     */
    private MultipartBody requestBody1;
    /**
     * Decoded crop, shown in productImg only once uploadImg succeeds.
     */
    private static Bitmap bitmap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path, so the REQ_TAKE_PHOTO result can still find the photo
        // if the activity was recreated while the camera ran.
        if (savedInstanceState != null) {
            imgPath = savedInstanceState.getString("imgPath");
        }
        setContentView(R.layout.activity_add_service);
        ButterKnife.bind(this);
        setBar("添加服务");

        productPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();

                // Limits the price to two decimals by dropping the last character. For "12.345":
                // length 6, index 2, 6−2=4>3, so it becomes "12.34". setText fires this watcher
                // again, and 5−2=3 then stops it. Longer pasted input is trimmed one character per
                // pass until two decimals remain.
                if (temp != null && temp.contains(".")) {
                    int length = temp.length();

                    int index = temp.indexOf(".");

                    if (length - index > 3) {
                        productPrice.setText(temp.substring(0, temp.length() - 1));
                        // The cursor goes to the end of the shortened text; temp.length()−1 equals
                        // its new length.
                        productPrice.setSelection(temp.length() - 1);
                    }
                }
            }
        });

        initPopwindow1();
    }

    private void uploadImg() {
        Call<CommonResponse> call = ApiClient.getApiService().uploadImg(requestBody1);
        call.enqueue(new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                // The uploaded file's URL is read from the fileUrl key inside the response's data
                // object.
                JSONObject jo = RespToJsonUtil.ObjectToJson(response.body(), "uploadImg");
                JSONObject jo2 = jo.getJSONObject("data");

                imgUrl = jo2.getString("fileUrl");

                // The preview is set only after the upload succeeds, so the image shown matches
                // the URL that will be submitted.
                productImg.setImageBitmap(bitmap);
            }
        });
    }

    private void addService () {
        // priceDouble was parsed in onClick just before this call, so it always reflects the
        // current price field.
        Call<CommonResponse> call = ApiClient.getApiService().addService(nameStr, descStr, imgUrl, priceDouble);
        call.enqueue(new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                RespToJsonUtil.ObjectToJson(response.body(), "addService");
                ToastUtils.showToastCentrally(mContext, "服务添加成功");
                EventBus.getDefault().post(new AddServiceEvent());
                finish();
            }
        });
    }

    @OnClick({R.id.add_pic_btn, R.id.commit_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_pic_btn:
                // The window is dimmed to 0.4 while the popup is open; the popup's dismiss
                // listener sets it back to 1.0.
                backgroundAlpha(0.4f);
                popupWindowView1.showAtLocation(productImg, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.commit_btn:
                nameStr = productName.getText().toString().trim();
                priceStr = productPrice.getText().toString().trim();
                descStr = productDesc.getText().toString().trim();

                // Checks run in order and the first empty value shows its toast and stops. The
                // image is checked last, so a missing upload is only reported once all three texts
                // are filled.
                if (nameStr.equals("")) {
                    ToastUtils.showToastCentrally(mContext, "请输入服务名称");
                    return;
                } else if (priceStr.equals("")) {
                    ToastUtils.showToastCentrally(mContext, "请输入服务价格");
                    return;
                } else if (descStr.equals("")) {
                    ToastUtils.showToastCentrally(mContext, "请输入服务描述");
                    return;
                } else if (imgUrl.equals("")) {
                    ToastUtils.showToastCentrally(mContext, "请上传服务图片");
                    return;
                }

                // The price is parsed after the empty checks. Input such as "." passes those
                // checks but fails here, which shows the price-format toast.
                try {
                    priceDouble = Double.parseDouble(priceStr);
                } catch (NumberFormatException e) {
                    ToastUtils.showToastCentrally(mContext, "服务价格格式有误");
                    return;
                }

                addService();
                break;
        }

    }

    /**
     * Builds the two popup entries: id 1 is the album and id 2 is the camera. Their list positions
     * 0 and 1 are what the click tag indexes.
     */
    private void initPopwindow1() {
        PopBean popbean1 = new PopBean();
        popbean1.setId(1);
        popbean1.setItemName("相册获取");

        PopBean popbean2 = new PopBean();
        popbean2.setId(2);
        popbean2.setItemName("相机拍照");

        popbeans1.add(popbean1);
        popbeans1.add(popbean2);

        onPopClickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked row's tag is read as an Integer position into popbeans1.
                int i = (int) v.getTag();

                PopBean popBean = (PopBean) popbeans1.get(i);

                switch (v.getId()) {
                    case R.id.root_view:
                        // Any id other than 1 takes the camera branch. The new photo path is
                        // stored in imgPath before launching the camera, so the result handler can
                        // find the file.
                        if (popBean.getId() == 1) {
                            openAlbum();
                        } else {
                            imgPath = FileUtils.generateImgePathInStoragePath();
                            openCamera(imgPath);
                        }

                        popupWindowView1.dismiss();
                        break;
                }
            }
        };

        CommonAdapter commonAdapter = new CommonAdapter(popbeans1, this);
        commonAdapter.setOnClickListener(onPopClickListener1);
        // The popup spans the full screen width and only the height its rows need.
        popupWindowView1 = new PopupWindowView(this, commonAdapter, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //弹窗关闭时恢复背景透明度
        popupWindowView1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
    }

    //设置添加屏幕的背景透明度
    public void backgroundAlpha(float alpha) {
        // Changes the alpha of this activity's whole window, which produces the dim effect behind
        // the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }


    /**
     * 打开相册
     */
    public void openAlbum() {
        // Picks from the external images collection; the chosen item's URI returns as REQ_ALBUM
        // data.
        Intent picture = new Intent(Intent.ACTION_PICK, null);
        picture.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(picture, REQ_ALBUM);
    }

    /**
     * 打开相机拍照
     */
    private void openCamera(String outputFile) {
        File file = new File(outputFile);
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(this, getPackageName()
                    + ".fileprovider", file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        Intent picture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to the file. This is why the
        // REQ_TAKE_PHOTO branch reads imgPath instead of the result intent.
        picture.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(picture, REQ_TAKE_PHOTO);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera path so it survives recreation; onCreate reads it back under the same
        // key.
        outState.putString("imgPath", imgPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored in all three cases.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_TAKE_PHOTO:
                    // 拍照
                    File inputFile = new File(imgPath);
                    String outPath = FileUtils.generateImgePathInStoragePath();
                    File outputFile = new File(outPath);
                    outputUri = Uri.fromFile(outputFile);
                    FileUtils.startPhotoZoom(this, inputFile, outputFile, REQ_ZOOM);
                    break;
                case REQ_ALBUM:
                    // 从相册中选取
                    if (data != null) {
                        Uri uri = data.getData();
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // Resolves the picked content URI to a file path through the DATA column.
                        // A null cursor, an empty cursor or a null path each leave the branch
                        // without a message.
                        Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
                        if (actualimagecursor == null) {
                            break;
                        }
                        int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        if (!actualimagecursor.moveToFirst()) {
                            break;
                        }
                        imgPath = actualimagecursor.getString(actual_image_column_index);
                        if (imgPath == null) {
                            break;
                        }
                        File inputFile2 = new File(imgPath);
                        String outPath2 = FileUtils.generateImgePathInStoragePath();
                        File outputFile2 = new File(outPath2);
                        outputUri = Uri.fromFile(outputFile2);
                        FileUtils.startPhotoZoom(this, inputFile2, outputFile2, REQ_ZOOM);
                    }
                    break;
                case REQ_ZOOM:
                    // 裁剪后
                    if (data != null) {
                        if (outputUri != null) {
                            // 获取裁剪后的图片
                            bitmap = ImageTools.decodeUriAsBitmap(outputUri);
                            // The cropped bitmap is re-saved at quality 80, and that new file, not
                            // the crop output, is the one uploaded.
                            String bitmapPath = FileUtils.saveBitmapByQuality(bitmap, 80);
                            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.MIXED);
                            // The part is named "imgFile", uses the saved path as its filename and
                            // is declared as image/png.
                            RequestBody body = RequestBody.create(MediaType.parse("image/png"), new File(bitmapPath));
                            builder.addFormDataPart("imgFile", bitmapPath, body);
                            requestBody1 = builder.build();

                            uploadImg();
                        }
                    } else {
                        ToastUtils.showToastCentrally(mContext, "选择图片发生错误，图片可能已经移位或删除");
                        break;
                    }
            }
        }
    }
}
