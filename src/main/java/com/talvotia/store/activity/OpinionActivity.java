/*
 * Collects feedback text, up to five photos and a contact number, then submits them together.
 * Tapping a photo slot records its index, opens a one-photo picker and uploads the picked file. On
 * success the upload key goes into mImgKeys at that index and the slot shows the preview. submit
 * requires text, gathers the non-null keys in slot order and posts content, phone and imgs,
 * closing on success. mSlots and mImgKeys are parallel arrays indexed 0 to 4.
 */
package com.talvotia.store.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.nanchen.compresshelper.CompressHelper;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.OpinionEntity;
import com.talvotia.store.entity.QnUpToken;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.network.CustomCallback;
import com.talvotia.store.util.PermissionUtils;
import com.talvotia.store.util.StringUtils;
import com.talvotia.store.util.TextViewUtils;
import com.talvotia.store.util.ToastUtils;
import com.talvotia.store.view.LoadingDialog;
import com.talvotia.store.widget.EasyTextWatcher;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 意见反馈: text (up to 200 characters), up to five photos uploaded one by one, a contact number.
 */
public class OpinionActivity extends BaseActivity {
    /**
     * Request code linking the picker opened from a slot tap to onActivityResult.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    @BindView(R.id.tvOpinionCount)
    TextView tvOpinionCount;
    @BindView(R.id.rl_common_toolbar)
    RelativeLayout rlCommonToolbar;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.etOpinion)
    EditText etOpinion;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.etNum)
    EditText etNum;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Filled in onCreate after binding in the order iv1 to iv5, matching the indexes of mImgKeys.
     */
    private ImageView[] mSlots;
    /**
     * Upload key of each slot's photo, null while the slot is empty.
     */
    private String[] mImgKeys = new String[5];
    /**
     * Slot that will receive the next picker result. It is set before the picker opens and read in
     * onActivityResult.
     */
    private int mPicIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
        ButterKnife.bind(this);
        tvToolbarTitle.setText("意见反馈");
        mSlots = new ImageView[]{iv1, iv2, iv3, iv4, iv5};
        etOpinion.addTextChangedListener(new EasyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 200; for example, 37 characters display as
                // "37/200".
                tvOpinionCount.setText(s.length() + "/200");
            }
        });
    }

    @OnClick({R.id.iv_toolbar_left, R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.tvSubmit})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;
            case R.id.iv1:
            case R.id.iv2:
            case R.id.iv3:
            case R.id.iv4:
            case R.id.iv5:
                // Finds the tapped slot by comparing the view itself; tapping iv3 sets mPicIndex
                // to 2.
                for (int i = 0; i < mSlots.length; i++) {
                    if (mSlots[i] == view) mPicIndex = i;
                }
                PermissionUtils.checkPermissions(this, () -> {
                    Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(mContext)
                            .maxChooseCount(1)
                            .selectedPhotos(null)
                            .pauseOnScroll(false)
                            .build();
                    startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
                }, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.tvSubmit:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_CHOOSE_PHOTO && resultCode == Activity.RESULT_OK) {
            ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            if (photos != null && photos.size() > 0) {
                // The index is passed as a value, so the callbacks below write the slot that was
                // current when the result arrived.
                upload(mPicIndex, photos.get(0));
            }
        }
    }

    /**
     * Gets a Qiniu token, then uploads the compressed photo under a timestamp-plus-random key, as
     * the register screen does.
     */
    private void upload(int index, String picPath) {
        // Requests an upload token, passing 0 to getOpionUpToken. The upload starts only inside
        // this success callback, and an empty body stops it.
        ApiClient.getApiService().getOpionUpToken(0).enqueue(new CustomCallback<QnUpToken>(mContext, null) {
            @Override
            public void onSuccessful(Call<QnUpToken> call, Response<QnUpToken> response) {
                QnUpToken qnUpToken = response.body();
                if (qnUpToken == null) {
                    return;
                }
                File file = CompressHelper.getDefault(mContext).compressToFile(new File(picPath));
                Bitmap bitmap = CompressHelper.getDefault(mContext).compressToBitmap(file);
                // The key is a 14-digit local timestamp, a six-digit number from 100000 to 999999
                // and ".png". (Math.random() * 9 + 1) lies in [1, 10), so multiplying by 100000
                // and truncating gives that range.
                String name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                        + (int) ((Math.random() * 9 + 1) * 100000) + ".png";

                LoadingDialog loadingDialog = new LoadingDialog.Builder(mContext).create();
                loadingDialog.show();
                new UploadManager().put(file, name, qnUpToken.getData().getUpToken(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // The loading dialog is dismissed on both success and failure.
                        loadingDialog.dismiss();
                        // On failure the slot keeps its earlier key and picture, so a replacement
                        // photo takes effect only when its upload succeeds.
                        if (info.isOK()) {
                            mImgKeys[index] = key;
                            mSlots[index].setImageBitmap(bitmap);
                        } else {
                            ToastUtils.showToastCentrally(mContext, "图片上传失败,请稍后重试");
                        }
                    }
                }, null);
            }
        });
    }

    private void submit() {
        String content = TextViewUtils.getTextInput(etOpinion);
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToastCentrally(mContext, "请输入反馈内容");
            return;
        }
        List<String> imgs = new ArrayList<>();
        // Empty slots are skipped and the rest stay in slot order; photos in slots 1 and 4 give a
        // list of two keys.
        for (String key : mImgKeys) {
            if (key != null) imgs.add(key);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);
        // The contact number is sent as entered, with no check, and may be empty.
        params.put("phone", TextViewUtils.getTextInput(etNum));
        // imgs is the collected key list turned into one string by StringUtils.ListToString.
        params.put("imgs", StringUtils.ListToString(imgs));
        ApiClient.getApiService().addFeedBack(params).enqueue(new BaseCallback<OpinionEntity>(mContext, null) {
            @Override
            public void onSuccess(Call<OpinionEntity> call, Response<OpinionEntity> response) {
                ToastUtils.showToastCentrally(mContext, "提交成功");
                finish();
            }
        });
    }
}
