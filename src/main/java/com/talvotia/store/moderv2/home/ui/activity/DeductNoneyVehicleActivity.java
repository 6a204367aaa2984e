/*
 * Collects a deduction amount, a written reason and photos for one car rental order, then hands
 * them to the presenter. The order id comes from the intent in initView and is used again when the
 * screen closes after success. Each chosen photo path is passed to OSSUploadHelper.uploadImage,
 * and the key it returns is stored in ImgList. ImgList is kept in the same order as the photo
 * grid, so delete, drag and upload-failure callbacks can use one position for both. The commit
 * button checks the fields in a fixed order and calls showEndRentCar, and success(1) opens the
 * order details, posts an RxBus event and finishes.
 */
package com.talvotia.store.moderv2.home.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.store.R;
import com.talvotia.store.base.activity.BaseMVPActivity;
import com.talvotia.store.base.activity.PhotoViewActivity;
import com.talvotia.store.base.rxbus.RxBus;
import com.talvotia.store.base.rxbus.RxbusEventBaen;
import com.talvotia.store.moderv2.home.contract.DeductNoneyVehicleContract;
import com.talvotia.store.moderv2.home.presenter.DeductNoneyVehiclePresenter;
import com.talvotia.store.moderv2.vehicle.ui.activity.VehicleOrderDetailsActivity;
import com.talvotia.store.util.KeyBoardUtils;
import com.talvotia.store.util.OSSUploadHelper;
import com.talvotia.store.util.PermissionUtils;
import com.talvotia.store.util.StringUtils;
import com.talvotia.store.widget.EasyTextWatcher;

import java.io.File;
import java.util.ArrayList;

public class DeductNoneyVehicleActivity extends BaseMVPActivity implements DeductNoneyVehicleContract.DeductNoneyVehicleView {


    /**
     * Request code for the photo picker; onActivityResult only handles results that carry this
     * code.
     */
    private static final int RC_CHOOSE_PHOTO = 111;

    @BindView(R.id.amount_et)
    EditText mAmountEt;
    @BindView(R.id.deduction_reason_et)
    EditText mDeductionReasonEt;
    private DeductNoneyVehiclePresenter mPresenter;


    /**
     * Trimmed amount text, refreshed by the amount watcher after every edit; commit validates and
     * sends this value rather than reading the view, and it stays null until the field is first
     * edited.
     */
    private String mMoneyEt;

    @BindView(R.id.deduction_reason_tips)
    TextView mDeductionReasonTips;
    @BindView(R.id.BGASortableNinePhotoLayout)
    BGASortableNinePhotoLayout mBGASortableNinePhotoLayout;
    @BindView(R.id.img_number)
    TextView mImgNumber;

    /**
     * Order id read from the "carRentOrderId" extra, passed to the presenter on submit and
     * forwarded to the details screen on success.
     */
    private String mCarRentOrderId;

    /**
     * Upload keys, one for each photo in the grid and in the grid's order; commit joins them with
     * StringUtils.ListToString and refuses to submit while the list is empty.
     */
    private ArrayList<String> ImgList = new ArrayList<>();


    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_deductnoneyvehicle;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Requests the soft keyboard for the amount field 100 ms later instead of immediately.
        new Handler().postDelayed(() -> KeyBoardUtils.showSoftInput(mActivity, mAmountEt), 100);

        ImmersionBar.with(this)
                .titleBar(R.id.app_toolbar)
                .navigationBarColor(R.color.color_FFF)
                .statusBarDarkFont(true)
                .init();

        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Stays null if the caller did not put the extra; it is then passed on as null.
        mCarRentOrderId = getIntent().getStringExtra("carRentOrderId");
        mPresenter = new DeductNoneyVehiclePresenter(DeductNoneyVehicleActivity.this);
        // The presenter gets this activity as its view and is started before any listener can
        // trigger it.
        mPresenter.onStart();
        setEditTextListener();
        initBGASortableNinePhotoLayout();
    }


    private void setEditTextListener() {
        mDeductionReasonEt.addTextChangedListener(new EasyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the reason length against 300, e.g. "abc" gives "3/300"; an empty field
                // shows "0/300".
                if (!s.toString().equals("")) {
                    mDeductionReasonTips.setText(s.toString().length() + "/" + "300");
                } else {
                    mDeductionReasonTips.setText("0/300");
                }
            }
        });
        mAmountEt.addTextChangedListener(new EasyTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mMoneyEt = mAmountEt.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts the amount to two decimals, e.g. "12.345": the dot is at 2, 6 - 1 - 2 = 3 >
                // 2, so the text becomes subSequence(0, 5) = "12.34". setText fires the watcher
                // again, and the shorter text then passes.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        mAmountEt.setText(s);
                        mAmountEt.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    mAmountEt.setText(s);
                    mAmountEt.setSelection(2);
                }

                // A leading zero may only be followed by a dot: "05" is reset to "0" with the
                // cursor at 1, while "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mAmountEt.setText(s.subSequence(0, 1));
                        mAmountEt.setSelection(1);
                        return;
                    }
                }
            }
        });

    }

    private void initBGASortableNinePhotoLayout() {
        mBGASortableNinePhotoLayout.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
                // The picker is started inside the callback given to
                // PermissionUtils.checkPermissions together with the camera and storage
                // permissions.
                PermissionUtils.checkPermissions(mActivity, () -> {
                    File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "ImgPic");
                    // Camera shots go to "ImgPic" on external storage, and the pick limit is the
                    // grid's free slots: with a maximum of 3 and 1 photo shown, 2 more can be
                    // picked.
                    Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(mActivity)
                            .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                            .maxChooseCount(mBGASortableNinePhotoLayout.getMaxItemCount() - mBGASortableNinePhotoLayout.getItemCount()) // 图片选择张数的最大值
                            .selectedPhotos(null) // 当前已选中的图片路径集合
                            .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                            .build();
                    startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                // Removing the same position from the grid and from ImgList keeps the two aligned,
                // then the counter is refreshed.
                mBGASortableNinePhotoLayout.removeItem(position);
                ImgList.remove(position);
                mImgNumber.setText(ImgList.size() + "/3");
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                // The preview gets all grid paths and the tapped position.
                startActivity(new Intent(mActivity, PhotoViewActivity.class).putExtra("ImagEventBean", models).putExtra("Position", position));
            }

            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
                // Repeats the grid's drag in ImgList: remove at fromPosition, then insert at
                // toPosition, e.g. moving 0 to 2 turns [a, b, c] into [b, c, a].
                ImgList.add(toPosition, ImgList.remove(fromPosition));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data is null when the picker returns nothing, for example after a cancel, and then
        // nothing changes.
        if (null != data) {
            // The progress dialog and the upload start only for a non-empty selection. The grid is
            // extended with the same list right after, so grid and ImgList end up in the same
            // order.
            if (requestCode == RC_CHOOSE_PHOTO) {
                //上传图片
                if (BGAPhotoPickerActivity.getSelectedPhotos(data) != null && BGAPhotoPickerActivity.getSelectedPhotos(data).size() != 0) {
                    showDialog();
                    setOSSUpload(BGAPhotoPickerActivity.getSelectedPhotos(data));
                }
                mBGASortableNinePhotoLayout.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
            }
        }
    }


    private void setOSSUpload(ArrayList<String> selectedPhotos) {
        // This helper instance only carries the listener set below.
        OSSUploadHelper mOSSUpload = new OSSUploadHelper();

        // Recording the keys and updating the counter run 50 ms later on this thread's looper,
        // after addMoreData has already put the photos in the grid.
        new Handler().postDelayed(() -> {
            if (selectedPhotos != null && selectedPhotos.size() != 0) {
                for (String str : selectedPhotos) {
                    // Each photo's upload key is recorded straight away, before the upload success
                    // or failure callback arrives; a failure takes it out again.
                    ImgList.add(OSSUploadHelper.uploadImage(str));
                }
            }
            mImgNumber.setText(ImgList.size() + "/3");
        }, 50);

        // Success and both exception callbacks dismiss the dialog; the exception callbacks also
        // show an error message, and onUploadFailed removes the failed photo.
        mOSSUpload.setOnOSSListener(new OSSUploadHelper.onOSSListener() {
            @Override
            public void onUploadProgressCallback(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("setOSSUpload", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }

            @Override
            public void onUploadSuccess(String ETag, String RequestId) {
                dismissDialog();
                Log.d("setOSSUpload", "SuccessETag:" + ETag);
                Log.d("setOSSUpload", RequestId);
            }

            @Override
            public void onUploadLocalException(ClientException clientException) {
                dismissDialog();
                clientException.printStackTrace();
                /*发送上传失败通知*/
                showError("上传失败请重新上传");
                Log.d("setOSSUpload", "LocalExceptionMessage:" + clientException.getMessage());

            }

            @Override
            public void onUploadServerException(String hostId, String requestId, String ec, String rawMessage) {
                dismissDialog();
                showError("上传失败请重新上传");
                Log.e("setOSSUpload", "ServerExceptionhostId:" + hostId);
                Log.e("setOSSUpload", "ServerExceptionrequestId:" + requestId);
                Log.e("setOSSUpload", "ServerExceptionhostId:" + ec);
                Log.e("setOSSUpload", "ServerExceptionrawMessage:" + rawMessage);
            }

            @Override
            public void onUploadFailed(String objectKey) {
                // The photo leaves the grid at the same position as its key, so both stay aligned.
                int index = ImgList.indexOf(objectKey);
                // indexOf gives -1 when the key is no longer listed, e.g. after the user deleted
                // that photo, and then nothing is removed.
                if (index >= 0) {
                    ImgList.remove(index);
                    mBGASortableNinePhotoLayout.removeItem(index);
                    mImgNumber.setText(ImgList.size() + "/3");
                }
            }
        });
    }


    @Override
    public void success(int flag) {
        // Only flag 1 is acted on; any other flag leaves the screen open.
        if (flag == 1) {
            startActivity(new Intent(mActivity, VehicleOrderDetailsActivity.class)
                    .putExtra("carRentOrderId", mCarRentOrderId));
            // Posts an RxBus event carrying "DeductNoneyVehicleStr" so subscribers elsewhere can
            // react before this screen finishes.
            RxBus.getDefault().post(new RxbusEventBaen(11111, "DeductNoneyVehicleStr"));
            finish();
        }
    }

    @OnClick(R.id.commit_btn)
    public void onViewClicked(View view) {

        String deductionReason = mDeductionReasonEt.getText().toString().trim();
        // The keys are joined before the checks run, so the string reflects ImgList at the moment
        // of the click.
        String imgStr = StringUtils.ListToString(ImgList);

        switch (view.getId()) {
            case R.id.commit_btn:
                // Checks run in order (amount empty, amount not a number, reason empty, no
                // photos), and the first one that fails shows its message and stops the submit.
                if (StringUtils.isEmptys(mMoneyEt)) {
                    showError("请输入扣款金额");
                    return;
                }
                if (!StringUtils.isNumber(mMoneyEt)) {
                    showError("请输入正确的数字");
                    return;
                }
                if (StringUtils.isEmptys(deductionReason)) {
                    showError("请描述扣除原因");
                    return;
                }
                if (ImgList.size() == 0) {
                    showError("请上传备注图片");
                    return;
                }
                // The amount goes to the presenter as the trimmed string, not as a parsed number.
                mPresenter.showEndRentCar(mMoneyEt, deductionReason, imgStr, mCarRentOrderId);
                break;
        }
    }


}
