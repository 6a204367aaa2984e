/*
 * Collects four pictures for a store registration (shop, ID front, ID back, hand-held ID), uploads
 * each one to cloud storage and then submits the application together with the form fields passed
 * in from the previous screen. Tapping an add button opens a popup whose camera and gallery
 * buttons check permissions, start the picker, and come back through onRequestPermissionsResult
 * and onActivityResult. The picked image is compressed and handed to a getUpToken overload, which
 * fetches an upload token, uploads the file under a generated key and, on success, fills the slot
 * chosen by mPicIndex. mPicIndex, mOutputImageFile and mCurrentUploadPicName are shared across
 * these callbacks and are kept in the saved instance state. applyNow submits only after the shop,
 * ID front and ID back uploads have succeeded.
 */
package com.talvotia.store.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nanchen.compresshelper.CompressHelper;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.QnUpToken;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.network.CustomCallback;
import com.talvotia.store.util.ActivityManageUtils;
import com.talvotia.store.util.BitmapUtils;
import com.talvotia.store.util.IntentUtils;
import com.talvotia.store.util.LogUtils;
import com.talvotia.store.util.ToastUtils;
import com.talvotia.store.view.CommonPopupWindow;
import com.talvotia.store.view.LoadingDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each slot's state lives in its views, in a key string and, for three slots, in an upload flag;
 * these change only through the upload completion handlers and the delete dialogs.
 */
public class RegisterTwoActivity extends BaseActivity {

    /**
     * Request codes used twice: as permission request codes in onRequestPermissionsResult and as
     * activity request codes in onActivityResult, so that a granted permission resumes the same
     * pick flow.
     */
    private static final int GET_PIC_BY_CAMERA = 1;
    private static final int GET_PIC_BY_GALLERY = 2;

    /**
     * Each slot has a preview image, an add button and a delete button; the three ID slots also
     * have a hint text (the TextView fields) that is hidden while a picture is present.
     */
    @BindView(R.id.iv_shop_pic)
    ImageView mIvShopPic;
    @BindView(R.id.iv_add_shop_pic)
    ImageView mIvAddShopPic;
    @BindView(R.id.iv_delete_shop_pic)
    ImageView mIvDeleteShopPic;
    @BindView(R.id.iv_id_front_pic)
    ImageView mIvIdFrontPic;
    @BindView(R.id.iv_add_id_front_pic)
    ImageView mIvAddIdFrontPic;
    @BindView(R.id.iv_delete_id_front_pic)
    ImageView mIvDeleteIdFrontPic;
    @BindView(R.id.iv_id_back_pic)
    ImageView mIvIdBackPic;
    @BindView(R.id.iv_add_id_back_pic)
    ImageView mIvAddIdBackPic;
    @BindView(R.id.iv_delete_id_back_pic)
    ImageView mIvDeleteIdBackPic;
    @BindView(R.id.iv_hand_id_front_pic)
    ImageView mIvHandIdFrontPic;
    @BindView(R.id.iv_add_hand_id_front_pic)
    ImageView mIvAddHandIdFrontPic;
    @BindView(R.id.iv_delete_hand_id_front_pic)
    ImageView mIvDeleteHandIdFrontPic;
    @BindView(R.id.btn_apply_now)
    Button mBtnApplyNow;
    @BindView(R.id.tv_id_front_pic)
    TextView mTvIdFrontPic;
    @BindView(R.id.tv_id_back_pic)
    TextView mTvIdBackPic;
    @BindView(R.id.tv_hand_id_front_pic)
    TextView mTvHandIdFrontPic;

    /**
     * The popup and its content view are created again on every add tap, and initGetPicWindow
     * wires the buttons of whichever window is current.
     */
    private View mGetPicWindowView;
    private CommonPopupWindow mGetPicWindow;
    /**
     * Slot being filled: 0 shop, 1 ID front, 2 ID back, 3 hand-held ID. It is set when the popup
     * is shown and is copied when an upload starts, so the completion handler knows which slot to
     * fill.
     */
    private int mPicIndex = -1;
    /**
     * Upload key for the current picture; it becomes the slot's value. For the camera it is chosen
     * before capture, so it survives recreation of the activity.
     */
    private String mCurrentUploadPicName;
    /**
     * File the camera writes into. After capture it is replaced by the compressed file that gets
     * uploaded.
     */
    private File mOutputImageFile;

    /**
     * Set only when an upload succeeds and cleared by the matching delete dialog. applyNow
     * requires all three; the hand-held slot has no flag, so it is optional for submission.
     */
    private boolean mHadUploadShopPic;
    private boolean mHadUploadIdFrontPic;
    private boolean mHadUploadIdBackPic;

    /**
     * Upload keys of the four slots, or null while a slot is empty; they are sent as they are by
     * storeApply.
     */
    private String mShopPic;
    private String mIdFrontPic;
    private String mIdBackPic;
    private String mHandIdFrontPic;
    /**
     * Registration form values from the previous step. They are read once in onCreate and passed
     * on unchanged to storeApply.
     */
    private String mShopName;
    private String mShopOwnerName;
    private String mPhone;
    private long mProvinceId;
    private String mProvinceName;
    private long mCityId;
    private String mCityName;
    private long mDistrictId;
    private String mDistrictName;
    private long mStreetId;
    private String mStreetName;
    private String mDetailAddress;
    private double latitude;
    private double longitude;
    private String mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera-flow state before the views are set up. The activity can be
        // recreated while the camera app is in front, and onActivityResult then needs the same
        // file, key and slot.
        if (savedInstanceState != null) {
            mOutputImageFile = (File) savedInstanceState.getSerializable("outputImageFile");
            mCurrentUploadPicName = savedInstanceState.getString("currentUploadPicName");
            mPicIndex = savedInstanceState.getInt("picIndex", -1);
        }
        setContentView(R.layout.activity_register_two);
        ButterKnife.bind(this);
        setBar("注册门店端");

        // The launching intent must carry a Bundle under "bundle", or the next line throws a
        // NullPointerException. A missing key yields null for strings and 0 for longs and doubles.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mShopName = bundle.getString("shopName");
        mShopOwnerName = bundle.getString("shopOwnerName");
        mPhone = bundle.getString("phone");
        mProvinceId = bundle.getLong("provinceId");
        mProvinceName = bundle.getString("provinceName");
        mCityId = bundle.getLong("cityId");
        mCityName = bundle.getString("cityName");
        mDistrictId = bundle.getLong("districtId");
        mDistrictName = bundle.getString("districtName");
        mStreetId = bundle.getLong("streetId");
        mStreetName = bundle.getString("streetName");
        mDetailAddress = bundle.getString("detailAddress");
        mCode = bundle.getString("code");
        latitude = bundle.getDouble("latitude");
        longitude = bundle.getDouble("longitude");
    }

    @OnClick({R.id.iv_add_shop_pic, R.id.iv_delete_shop_pic, R.id.iv_add_id_front_pic, R.id.iv_delete_id_front_pic, R.id.iv_add_id_back_pic, R.id.iv_delete_id_back_pic, R.id.iv_add_hand_id_front_pic, R.id.iv_delete_hand_id_front_pic, R.id.btn_apply_now})
    void onClick(View view) {
        // Add buttons open the picture popup and record the slot; delete buttons ask for
        // confirmation; the apply button submits.
        switch (view.getId()) {
            case R.id.iv_add_shop_pic:
                // The shop slot shows the popup straight away, with no permission request first.
                mGetPicWindow = new CommonPopupWindow(mContext, R.layout.window_get_pic, R.style.popupWindowAnimStyleFromBottom);
                mGetPicWindowView = mGetPicWindow.getContentView();
                initGetPicWindow();
                mGetPicWindow.showFromBottom(mIvAddShopPic);
                mPicIndex = 0;
                break;
            case R.id.iv_delete_shop_pic:
                // The dialog cannot be cancelled by tapping outside it. Confirming clears the
                // preview, the key and the flag and shows the add button again; cancelling leaves
                // everything as it was.
                new AlertDialog.Builder(mContext)
                        .setCancelable(false)
                        .setMessage("确定要删除当前照片?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mIvShopPic.setImageBitmap(null);
                                mShopPic = null;
                                mIvShopPic.setVisibility(View.GONE);
                                mIvDeleteShopPic.setVisibility(View.GONE);
                                mIvAddShopPic.setVisibility(View.VISIBLE);
                                mHadUploadShopPic = false;
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.iv_add_id_front_pic:
                // The ID slots first ask for the camera permission through RxPermissions, even if
                // the gallery is chosen later. The popup and the slot index are set only when the
                // permission is granted; a denial does nothing.
                new RxPermissions(this)
                        .request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                mGetPicWindow = new CommonPopupWindow(mContext, R.layout.window_get_pic, R.style.popupWindowAnimStyleFromBottom);
                                mGetPicWindowView = mGetPicWindow.getContentView();
                                initGetPicWindow();
                                mGetPicWindow.showFromBottom(mIvAddShopPic);
                                mPicIndex = 1;
                            }
                        });
                break;
            case R.id.iv_delete_id_front_pic:
                new AlertDialog.Builder(mContext)
                        .setCancelable(false)
                        .setMessage("确定要删除当前照片?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mIvIdFrontPic.setImageBitmap(null);
                                mIdFrontPic = null;
                                mIvIdFrontPic.setVisibility(View.GONE);
                                mIvDeleteIdFrontPic.setVisibility(View.GONE);
                                mIvAddIdFrontPic.setVisibility(View.VISIBLE);
                                // Unlike the shop slot, the ID slots also bring their hint text
                                // back.
                                mTvIdFrontPic.setVisibility(View.VISIBLE);
                                mHadUploadIdFrontPic = false;
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.iv_add_id_back_pic:
                new RxPermissions(this)
                        .request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                mGetPicWindow = new CommonPopupWindow(mContext, R.layout.window_get_pic, R.style.popupWindowAnimStyleFromBottom);
                                mGetPicWindowView = mGetPicWindow.getContentView();
                                initGetPicWindow();
                                mGetPicWindow.showFromBottom(mIvAddShopPic);
                                mPicIndex = 2;
                            }
                        });
                break;
            case R.id.iv_delete_id_back_pic:
                new AlertDialog.Builder(mContext)
                        .setCancelable(false)
                        .setMessage("确定要删除当前照片?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mIvIdBackPic.setImageBitmap(null);
                                mIdBackPic = null;
                                mIvIdBackPic.setVisibility(View.GONE);
                                mIvDeleteIdBackPic.setVisibility(View.GONE);
                                mIvAddIdBackPic.setVisibility(View.VISIBLE);
                                mTvIdBackPic.setVisibility(View.VISIBLE);
                                mHadUploadIdBackPic = false;
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.iv_add_hand_id_front_pic:
                new RxPermissions(this)
                        .request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                mGetPicWindow = new CommonPopupWindow(mContext, R.layout.window_get_pic, R.style.popupWindowAnimStyleFromBottom);
                                mGetPicWindowView = mGetPicWindow.getContentView();
                                initGetPicWindow();
                                mGetPicWindow.showFromBottom(mIvAddShopPic);
                                mPicIndex = 3;
                            }
                        });
                break;
            case R.id.iv_delete_hand_id_front_pic:
                new AlertDialog.Builder(mContext)
                        .setCancelable(false)
                        .setMessage("确定要删除当前照片?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // This slot has no upload flag to clear; setting the key back to
                                // null is enough to send it as empty.
                                mIvHandIdFrontPic.setImageBitmap(null);
                                mHandIdFrontPic = null;
                                mIvHandIdFrontPic.setVisibility(View.GONE);
                                mIvDeleteHandIdFrontPic.setVisibility(View.GONE);
                                mIvAddHandIdFrontPic.setVisibility(View.VISIBLE);
                                mTvHandIdFrontPic.setVisibility(View.VISIBLE);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.btn_apply_now:
                applyNow();
                break;
            default:
                break;
        }

    }

    /**
     * Gathers the camera permission if it is missing and requests it with GET_PIC_BY_CAMERA, so a
     * grant reaches onRequestPermissionsResult and starts the camera.
     */
    private void initPermissions() {
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }

        if (!permissionList.isEmpty()) {
            Log.e("TAG", "bbb");
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[0]), GET_PIC_BY_CAMERA);
        }
        Log.e("TAG", "aaa");

    }

    private void applyNow() {

        // Checked in a fixed order, and only the first missing picture is reported. Example: with
        // the shop photo uploaded but no ID front, the user sees the ID-front message and nothing
        // is sent.
        if (!mHadUploadShopPic) {
            ToastUtils.showToastCentrally(mContext, "请上传门店照片");
            return;
        }
        if (!mHadUploadIdFrontPic) {
            ToastUtils.showToastCentrally(mContext, "请上传身份证正面照片(国徽面)");
            return;
        }
        if (!mHadUploadIdBackPic) {
            ToastUtils.showToastCentrally(mContext, "请上传身份证背面照片(人像面)");
            return;
        }

        // The loading dialog is shown before the request is queued and is handed to BaseCallback
        // together with the context.
        LoadingDialog loadingDialog = new LoadingDialog.Builder(mContext).create();
        loadingDialog.show();

        // Sends the upload keys (the hand-held key may be null), the address ids and names, the
        // owner and shop names, the constant 1, the coordinates and the code from the previous
        // step.
        ApiClient.getApiService().storeApply(mShopPic, mPhone, mIdFrontPic, mIdBackPic, mHandIdFrontPic, mProvinceId, mProvinceName, mCityId, mCityName, mDistrictId, mDistrictName, mStreetId, mStreetName, mDetailAddress, mShopOwnerName, mShopName, 1, latitude, longitude, mCode).enqueue(new BaseCallback<CommonResponse>(mContext, loadingDialog) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {

                // After success, a dialog that cannot be cancelled makes confirming the only way
                // on. Confirming finishes every activity tracked by ActivityManageUtils and opens
                // LoginActivity.
                new AlertDialog.Builder(mContext)
                        .setCancelable(false)
                        .setTitle("您的申请已受理")
                        .setMessage("我们将于7个工作日之内以短信方式通知您的申请结果, 请耐心等待")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityManageUtils.finishAll();
                                IntentUtils.startActivity(mContext, LoginActivity.class);
                            }
                        })
                        .create()
                        .show();

            }
        });

    }

    private void initGetPicWindow() {

        // Both buttons come from the window_get_pic layout inflated by CommonPopupWindow.
        Button btnByCamera = mGetPicWindowView.findViewById(R.id.btn_by_camera);
        Button btnByGallery = mGetPicWindowView.findViewById(R.id.btn_by_gallery);

        btnByCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without the permission, the request is made with GET_PIC_BY_CAMERA and
                // onRequestPermissionsResult starts the camera after a grant. The popup is
                // dismissed in both branches, so it is not left open behind the permission dialog.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CAMERA}, GET_PIC_BY_CAMERA);
                } else {
                    getPicByCamera();
                }
                mGetPicWindow.dismiss();
            }
        });

        btnByGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for the gallery, which needs READ_EXTERNAL_STORAGE and continues
                // through GET_PIC_BY_GALLERY.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, GET_PIC_BY_GALLERY);
                } else {
                    getPicByGallery();
                }
                mGetPicWindow.dismiss();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Each request asks for a single permission, so only the first result is checked. An empty
        // result array, which the platform gives when the request is interrupted, is handled like
        // a denial and only logged.
        switch (requestCode) {
            case GET_PIC_BY_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getPicByCamera();
                } else {
                    LogUtils.d("test", "用户拒绝了相机权限");
                }
                break;
            case GET_PIC_BY_GALLERY:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getPicByGallery();
                } else {
                    LogUtils.d("test", "用户拒绝了相机权限");
                }
                break;
            default:
                break;
        }
    }

    private void getPicByCamera() {

        // 将 File --> Uri（适配7.0及以上版本）
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        Date date = new Date();
        String timeString = sdf.format(date);

        // Key is a 14-digit yyyyMMddHHmmss stamp followed by a six-digit number and ".png".
        // Math.random() lies in [0,1), so (r*9+1)*100000 lies in [100000,1000000). For example, r
        // = 0.5 gives 550000.
        mCurrentUploadPicName = timeString + (int) ((Math.random() * 9 + 1) * 100000) + ".png";
        // The file goes into the app's external cache directory. If createNewFile fails, the error
        // is only printed and the camera still receives the URI.
        mOutputImageFile = new File(getExternalCacheDir(), mCurrentUploadPicName);
        try {
            mOutputImageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(RegisterTwoActivity.this, getPackageName() + ".fileprovider", mOutputImageFile);
        } else {
            imageUri = Uri.fromFile(mOutputImageFile);
        }

        // 启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the full image into the file and may return no
        // data Intent, which is why the camera branch of onActivityResult ignores data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, GET_PIC_BY_CAMERA);

    }

    private void getPicByGallery() {
        // GET_CONTENT with an image MIME type lets any image provider answer; the URI it returns
        // is resolved to a path in onActivityResult.
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent, GET_PIC_BY_GALLERY);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable, so it can be stored in the Bundle directly.
        outState.putSerializable("outputImageFile", mOutputImageFile);
        outState.putString("currentUploadPicName", mCurrentUploadPicName);
        outState.putInt("picIndex", mPicIndex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "requestCode=" + requestCode);
        switch (requestCode) {
            // A cancelled capture changes nothing. On success the file is compressed first, and
            // the field then points to the compressed file, which is what gets uploaded. The EXIF
            // rotation is applied only to the preview bitmap.
            case GET_PIC_BY_CAMERA:
                if (resultCode == RESULT_OK) {
                    mOutputImageFile = CompressHelper.getDefault(this).compressToFile(mOutputImageFile);
                    Bitmap bitmap = CompressHelper.getDefault(this).compressToBitmap(mOutputImageFile);

                    Log.d(TAG, "压缩后的bitmap的大小 = " + BitmapUtils.getBitmapSize(bitmap) + ", 压缩后file的大小 = " + mOutputImageFile.length());
                    int degree = BitmapUtils.getImageDegree(mOutputImageFile.getPath());
                    Log.d(TAG, "degree = " + degree + ", path = " + mOutputImageFile.getPath());
                    if (degree != 0) {
                        bitmap = BitmapUtils.rotateBitmapByDegree(bitmap, degree);
                    }

                    getUpToken(bitmap);
                }
                break;
            case GET_PIC_BY_GALLERY:
                // Gallery results need the data Intent because the chosen URI travels in it.
                if (resultCode == RESULT_OK && data != null) {

                    // Document URIs and DocumentsContract exist from API 19, so older versions
                    // take the plain query path.
                    if (Build.VERSION.SDK_INT >= 19) {
                        handlePicAfterKitKat(data);
                    } else {
                        handlePicBeforeKitKat(data);
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns the chosen URI into a file path and passes it to getUpToken(String). Media and
     * download documents, other content URIs and file URIs are resolved; any other document
     * authority or scheme leaves the path null, which ends in the failure toast. A null URI does
     * nothing at all.
     */
    private void handlePicAfterKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (uri != null) {
            if (DocumentsContract.isDocumentUri(mContext, uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                if (TextUtils.equals("com.android.providers.media.documents", uri.getAuthority())) {
                    // Media document ids are a type prefix and a row id separated by a colon. For
                    // example, "image:42" gives "42", and the selection becomes "_id=42" on the
                    // external images table.
                    String id = docId.split(":")[1];
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    imagePath = getPicPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if (TextUtils.equals("com.android.providers.downloads.documents", uri.getAuthority())) {
                    // Numeric download document ids are parsed as a number; any other id is
                    // queried through the document Uri itself.
                    if (TextUtils.isDigitsOnly(docId)) {
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                        imagePath = getPicPath(contentUri, null);
                    } else {
                        imagePath = getPicPath(uri, null);
                    }
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                // 如果是 content 类型的 URI，使用传统方式处理
                imagePath = getPicPath(uri, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                // 如果是 file 类型的 URI，直接获取路径
                imagePath = uri.getPath();
            }
            // Called even when no branch matched; getUpToken(String) handles the null path.
            getUpToken(imagePath);
        }
    }

    private void handlePicBeforeKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (uri != null) {
            // Before API 19 the picker returns a URI that can be queried directly for its DATA
            // column.
            imagePath = getPicPath(uri, null);
            getUpToken(imagePath);
        }
    }


    private String getPicPath(Uri uri, String selection) {
        String path = null;
        // A null projection returns every column. A null selection queries the URI as it is, which
        // is how single-item URIs are read. A null cursor leaves the path null.
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Reads the DATA column of the first row only; an empty cursor or a missing column
                // gives null, and the cursor is always closed.
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Camera path: the picture was compressed in onActivityResult, so this only fetches a token
     * and uploads. CustomCallback gets no dialog, so no loading indicator is shown until the token
     * arrives, and a null body ends the flow silently.
     */
    private void getUpToken(Bitmap bitmap) {
        final File uploadFile = mOutputImageFile;
        final String uploadPicName = mCurrentUploadPicName;
        final int picIndex = mPicIndex;

        ApiClient.getApiService().getUpToken(0).enqueue(new CustomCallback<QnUpToken>(mContext, null) {
            @Override
            public void onSuccessful(Call<QnUpToken> call, Response<QnUpToken> response) {

                QnUpToken qnUpToken = response.body();
                if (qnUpToken == null) {
                    return;
                }

                // The dialog covers only the upload itself and is dismissed first in the
                // completion handler, whatever the outcome.
                LoadingDialog loadingDialog = new LoadingDialog.Builder(mContext).create();
                loadingDialog.show();
                UploadManager uploadManager = new UploadManager();
                // The file, key and slot are taken when the token is requested, so a later pick
                // does not change where this result goes or under which name.
                uploadManager.put(uploadFile, uploadPicName, qnUpToken.getData().getUpToken(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        loadingDialog.dismiss();
                        // On failure the slot is left as it was and the user sees a toast, so
                        // choosing the picture again retries the upload.
                        if (info.isOK()) {
                            // picIndex picks the slot: 0 shop, 1 ID front, 2 ID back, 3 hand-held
                            // ID. Any other value, such as the initial -1, uploads the file but
                            // updates no slot.
                            if (picIndex == 0) {
                                mIvShopPic.setVisibility(View.VISIBLE);
                                mIvShopPic.setImageBitmap(bitmap);
                                mShopPic = uploadPicName;
                                mIvDeleteShopPic.setVisibility(View.VISIBLE);
                                mIvAddShopPic.setVisibility(View.GONE);
                                mHadUploadShopPic = true;
                            }

                            if (picIndex == 1) {
                                mIvIdFrontPic.setVisibility(View.VISIBLE);
                                mIvIdFrontPic.setImageBitmap(bitmap);
                                mIdFrontPic = uploadPicName;
                                mIvDeleteIdFrontPic.setVisibility(View.VISIBLE);
                                mIvAddIdFrontPic.setVisibility(View.GONE);
                                mTvIdFrontPic.setVisibility(View.GONE);
                                mHadUploadIdFrontPic = true;
                            }

                            if (picIndex == 2) {
                                mIvIdBackPic.setVisibility(View.VISIBLE);
                                mIvIdBackPic.setImageBitmap(bitmap);
                                mIdBackPic = uploadPicName;
                                mIvDeleteIdBackPic.setVisibility(View.VISIBLE);
                                mIvAddIdBackPic.setVisibility(View.GONE);
                                mTvIdBackPic.setVisibility(View.GONE);
                                mHadUploadIdBackPic = true;
                            }

                            if (picIndex == 3) {
                                mIvHandIdFrontPic.setVisibility(View.VISIBLE);
                                mIvHandIdFrontPic.setImageBitmap(bitmap);
                                mHandIdFrontPic = uploadPicName;
                                mIvDeleteHandIdFrontPic.setVisibility(View.VISIBLE);
                                mIvAddHandIdFrontPic.setVisibility(View.GONE);
                                mTvHandIdFrontPic.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.showToastCentrally(mContext, "图片上传失败, 请稍后重试");
                            LogUtils.d(TAG, "上传失败, " + info.toString());
                        }
                    }
                }, null);
            }
        });

    }

    /**
     * Gallery path: unlike the camera overload, only the slot is captured up front. Compression
     * and key generation happen inside the token callback, where they overwrite mOutputImageFile
     * and mCurrentUploadPicName. No EXIF rotation is applied here.
     */
    private void getUpToken(String picPath) {
        final int picIndex = mPicIndex;

        if (!TextUtils.isEmpty(picPath)) {
            ApiClient.getApiService().getUpToken(0).enqueue(new CustomCallback<QnUpToken>(mContext, null) {
                @Override
                public void onSuccessful(Call<QnUpToken> call, Response<QnUpToken> response) {

                    QnUpToken qnUpToken = response.body();
                    if (qnUpToken == null) {
                        return;
                    }

                    // The picked file itself is not uploaded; the field is replaced by the file
                    // that compressToFile returns.
                    mOutputImageFile = new File(picPath);
                    mOutputImageFile = CompressHelper.getDefault(mContext).compressToFile(mOutputImageFile);
                    Bitmap bitmap = CompressHelper.getDefault(mContext).compressToBitmap(mOutputImageFile);

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                    Date date = new Date();
                    String timeString = sdf.format(date);
                    // Same key scheme as getPicByCamera: a stamp, a six-digit number from 100000
                    // to 999999, and ".png".
                    mCurrentUploadPicName = timeString + (int) ((Math.random() * 9 + 1) * 100000) + ".png";
                    final String uploadPicName = mCurrentUploadPicName;

                    LoadingDialog loadingDialog = new LoadingDialog.Builder(mContext).create();
                    loadingDialog.show();
                    UploadManager uploadManager = new UploadManager();
                    uploadManager.put(mOutputImageFile, mCurrentUploadPicName, qnUpToken.getData().getUpToken(), new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {

                            loadingDialog.dismiss();
                            if (info.isOK()) {

                                // Slot filling matches the camera overload; picIndex values other
                                // than 0 to 3 upload the file but change no slot.
                                if (picIndex == 0) {
                                    mIvShopPic.setVisibility(View.VISIBLE);
                                    mIvShopPic.setImageBitmap(bitmap);
                                    mShopPic = uploadPicName;
                                    mIvDeleteShopPic.setVisibility(View.VISIBLE);
                                    mIvAddShopPic.setVisibility(View.GONE);
                                    mHadUploadShopPic = true;
                                }

                                if (picIndex == 1) {
                                    mIvIdFrontPic.setVisibility(View.VISIBLE);
                                    mIvIdFrontPic.setImageBitmap(bitmap);
                                    mIdFrontPic = uploadPicName;
                                    mIvDeleteIdFrontPic.setVisibility(View.VISIBLE);
                                    mIvAddIdFrontPic.setVisibility(View.GONE);
                                    mTvIdFrontPic.setVisibility(View.GONE);
                                    mHadUploadIdFrontPic = true;
                                }

                                if (picIndex == 2) {
                                    mIvIdBackPic.setVisibility(View.VISIBLE);
                                    mIvIdBackPic.setImageBitmap(bitmap);
                                    mIdBackPic = uploadPicName;
                                    mIvDeleteIdBackPic.setVisibility(View.VISIBLE);
                                    mIvAddIdBackPic.setVisibility(View.GONE);
                                    mTvIdBackPic.setVisibility(View.GONE);
                                    mHadUploadIdBackPic = true;
                                }

                                if (picIndex == 3) {
                                    mIvHandIdFrontPic.setVisibility(View.VISIBLE);
                                    mIvHandIdFrontPic.setImageBitmap(bitmap);
                                    mHandIdFrontPic = uploadPicName;
                                    mIvDeleteHandIdFrontPic.setVisibility(View.VISIBLE);
                                    mIvAddHandIdFrontPic.setVisibility(View.GONE);
                                    mTvHandIdFrontPic.setVisibility(View.GONE);
                                }

                            } else {
                                ToastUtils.showToastCentrally(mContext, "图片上传失败,请稍后重试");
                                LogUtils.d(TAG, "上传失败, " + info.toString());
                            }
                        }
                    }, null);
                }
            });

        } else {
            // An empty or null path sends no request and only shows a toast.
            ToastUtils.showToastCentrally(mContext, "获取图片失败");
        }
    }
}
