/*
 * Collects a brand name and one logo photo, then adds the brand on the server. Picking a photo
 * compresses it and uploads it right away, and the returned URL is kept in mLogoUrl. Commit checks
 * both values and sends them together. On success it posts AddBrandEvent on the default EventBus
 * and closes. The logo click reaches the upload only through the picker result, which returns in
 * onActivityResult under RC_CHOOSE_PHOTO.
 */
package com.talvotia.store.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.alibaba.fastjson.JSONObject;
import com.nanchen.compresshelper.CompressHelper;
import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.event.AddBrandEvent;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.PermissionUtils;
import com.talvotia.store.util.RespToJsonUtil;
import com.talvotia.store.util.TextViewUtils;
import com.talvotia.store.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 添加品牌: a name and a logo uploaded through the app's image upload, as products do.
 */
public class AddBrandActivity extends BaseActivity {
    /**
     * Request code that links the picker opened from the logo click to the check in
     * onActivityResult.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;

    /**
     * Set only once the logo upload succeeds; commit refuses to send while it is empty.
     */
    private String mLogoUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_brand);
        ButterKnife.bind(this);
        setBar("添加品牌");
    }

    @OnClick({R.id.iv_logo, R.id.commit_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_logo:
                // The picker opens only from the runnable passed to PermissionUtils, that is, once
                // READ_EXTERNAL_STORAGE is available. maxChooseCount(1) means at most one path
                // comes back.
                PermissionUtils.checkPermissions(this, () -> {
                    Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(mContext)
                            .maxChooseCount(1)
                            .selectedPhotos(null)
                            .pauseOnScroll(false)
                            .build();
                    startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
                }, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.commit_btn:
                String name = TextViewUtils.getTextInput(mEtName);
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToastCentrally(mContext, "请输入品牌名称");
                    return;
                }
                // A logo that was picked but whose upload has not yet reached the success callback
                // still counts as missing here.
                if (mLogoUrl.equals("")) {
                    ToastUtils.showToastCentrally(mContext, "请上传品牌logo");
                    return;
                }
                addBrand(name);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, cancelled picks and an empty selection all leave the
        // logo and mLogoUrl unchanged.
        if (requestCode == RC_CHOOSE_PHOTO && resultCode == Activity.RESULT_OK) {
            ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            if (photos != null && photos.size() > 0) {
                uploadImg(photos.get(0));
            }
        }
    }

    /**
     * Compresses the picked file, sends it as a single part named imgFile, and on success stores
     * data.fileUrl from the response and shows the compressed bitmap. Picking again overwrites
     * both, so commit uses the last upload that succeeded.
     */
    private void uploadImg(String picPath) {
        File file = CompressHelper.getDefault(mContext).compressToFile(new File(picPath));
        // The preview bitmap is decoded from the compressed file before the request is sent, and
        // the callback captures it.
        Bitmap bitmap = CompressHelper.getDefault(mContext).compressToBitmap(file);
        // The part name "imgFile" is the field the upload endpoint reads.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.MIXED);
        builder.addFormDataPart("imgFile", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        ApiClient.getApiService().uploadImg(builder.build()).enqueue(new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                JSONObject jsonObject = RespToJsonUtil.ObjectToJson(response.body(), "uploadImg");
                // Reads the nested path data → fileUrl from the converted response.
                mLogoUrl = jsonObject.getJSONObject("data").getString("fileUrl");
                mIvLogo.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Sends the entered name with the uploaded logo URL. On success it shows a toast, posts
     * AddBrandEvent and finishes.
     */
    private void addBrand(String name) {
        ApiClient.getApiService().addBrand(name, mLogoUrl).enqueue(new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                // The returned JSON is not used; reaching onSuccess is what counts as success
                // here.
                RespToJsonUtil.ObjectToJson(response.body(), "addBrand");
                ToastUtils.showToastCentrally(mContext, "品牌添加成功");
                EventBus.getDefault().post(new AddBrandEvent());
                finish();
            }
        });
    }
}
