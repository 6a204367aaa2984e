/*
 * Runs a camera QR scanner and hands its outcome back to the calling activity through setResult. A
 * scanned code and a code decoded from a photo picked in the album both return type "1" with the
 * text in "QrResultStr". The manual-input option returns type "2" with an empty string. The
 * scanned path also vibrates and plays the notification sound. The CaptureManager must follow the
 * activity lifecycle, so onPause, onResume and onDestroy forward to it. The media player is
 * created in initView, swapped out on a scan and released in onDestroy.
 */
package com.talvotia.store.moderv2.home.ui.activity;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.google.zxing.ResultPoint;
import com.gyf.immersionbar.ImmersionBar;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.talvotia.store.R;
import com.talvotia.store.base.SmartToast;
import com.talvotia.store.base.activity.BaseMVPActivity;
import com.talvotia.store.util.DeprecatedPermissionUtils;
import com.talvotia.store.util.QRCodeUtil;

import java.util.List;

public class ScanQrCodeActivity extends BaseMVPActivity {
    @BindView(R.id.dbv_custom)
    DecoratedBarcodeView mDbvCustom;
    /**
     * Created in initView; lifecycle callbacks must only run after that, or this field is still
     * null.
     */
    private CaptureManager mCaptureManager;
    @BindView(R.id.ivScanLight)
    ImageView ivScanLight;
    /**
     * Torch state flag: 0 means off and 1 means on. It is toggled only by the flashlight button,
     * so the icon and torch stay in step with it.
     */
    private int isOpenFlashLight=0;
    /**
     * Request code that onActivityResult matches to recognise the photo picker's reply.
     */
    private static final int RC_CHOOSE_PHOTO = 111;
    private MediaPlayer mediaplayer;
    private Vibrator vibrator;

        /**
         * The toolbar's back button finishes without calling setResult, so the caller receives the
         * default canceled result rather than any scan data.
         */
        @Override
        protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this) .titleBar(R.id.app_toolbar)
        .navigationBarColor(R.color.color_FFF)
                .statusBarDarkFont(false).init();
        mToolbar.setNavigationOnClickListener(view -> finish());
    }
    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_scanqrcode;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        /**得到一个震动对象*/
        vibrator = (Vibrator) this.getSystemService(Service.VIBRATOR_SERVICE);/**实例化音频类*/
        // Releases any player left from an earlier initView call on this same instance before a
        // fresh one is created.
        if (mediaplayer != null) {
            mediaplayer.stop();
            mediaplayer.release();
            mediaplayer = null;
        }
        mediaplayer = new MediaPlayer();
        mCaptureManager = new CaptureManager(mActivity, mDbvCustom);
        // The launching intent configures the capture manager, and savedInstanceState lets it
        // restore scanner state after recreation.
        mCaptureManager.initializeFromIntent(getIntent(), savedInstanceState);
        // Clears the view's default status prompt below the viewfinder.
        mDbvCustom.setStatusText("");

        // decodeSingle delivers only the first decoded barcode, so this callback finishes the
        // activity at most once per scan session.
        mDbvCustom.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                // Vibrates for 500 milliseconds as tactile confirmation of a successful scan.
                vibrator.vibrate(500);
                // The player created in initView is released before a new one replaces it.
                if (mediaplayer != null) {
                    mediaplayer.release();
                }
                mediaplayer = new MediaPlayer();
                try {
                    // Uses the device's default notification sound as the confirmation tone.
                    mediaplayer.setDataSource(
                            mActivity,
                            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    mediaplayer.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mediaplayer.start();


                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Type "1" tells the caller that QrResultStr holds decoded code text.
                bundle.putString("type","1");
                bundle.putString("QrResultStr",result.getText());
                setResult(RESULT_OK, intent);
                intent.putExtras(bundle);
                finish();
            }

            // Intermediate candidate points are ignored, so no live feedback is drawn while
            // decoding.
            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {

            }
        });

    }



    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the capture manager stops the camera preview while the activity is not in the
        // foreground.
        mCaptureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCaptureManager.onResume();
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and released first, then the base teardown runs, and finally the
        // capture manager shuts down the camera.
        if (mediaplayer != null) {
            mediaplayer.stop();
            mediaplayer.release();
            mediaplayer = null;
        }
        super.onDestroy();
        mCaptureManager.onDestroy();
    }



    /**
     * 处理选择的照片的地址
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled picks and unknown request codes are ignored, leaving the scanner running.
        if (resultCode == RESULT_OK) {
            // 在这里获取扫描结果
            if (requestCode == RC_CHOOSE_PHOTO ) {
                // A null or empty selection does nothing, so the user stays on the scan screen.
                if(BGAPhotoPickerActivity.getSelectedPhotos(data)==null||BGAPhotoPickerActivity.getSelectedPhotos(data).size()==0){

                }else {
                    // The picker allows only one photo, so index 0 is the only selection. Its path
                    // is decoded synchronously on the calling thread.
                    String Qrresult = QRCodeUtil.syncDecodeQRCode(BGAPhotoPickerActivity.getSelectedPhotos(data).get(0));
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Returns the same type "1" contract as a camera scan, so the caller
                        // treats both sources alike.
                        bundle.putString("type","1");
                        bundle.putString("QrResultStr",Qrresult);
                        setResult(RESULT_OK, intent);
                        intent.putExtras(bundle);
                        finish();

                }
            }
        }
    }


    /**
     * Single handler for the album, manual-input and flashlight buttons, dispatched by view id.
     */
    @OnClick({R.id.select_album_btn,R.id.llHandeInput, R.id.llFlashlight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_album_btn:
                // All three permissions are checked together; the picker opens only when every one
                // is granted.
                String[] permissionList = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                DeprecatedPermissionUtils.checkMorePermissions(mActivity, permissionList, new DeprecatedPermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        // Builds a picker limited to one photo, with no preselected photos and
                        // image loading kept active while scrolling.
                        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(mActivity)
                                .maxChooseCount(1)
                                .selectedPhotos(null)
                                .pauseOnScroll(false)
                                .build();
                        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
                    }
                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        for (int i = 0; i < permission.length; ++i) {
                            switch (permission[i]) {
                                case Manifest.permission.CAMERA:
                                    SmartToast.showWarningToast( mActivity, "您已拒绝相册权限,请允许骑幻出行访问您的相机", 1);
                                    DeprecatedPermissionUtils.requestPermission(mActivity, android.Manifest.permission.CAMERA, 2);
                                    break;
                                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                    SmartToast.showWarningToast( mActivity, "您已拒绝存储权限,请允许骑幻出行访问您的存储", 1);
                                    DeprecatedPermissionUtils.requestPermission(mActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 2);
                                    break;
                                case Manifest.permission.READ_EXTERNAL_STORAGE:
                                    SmartToast.showWarningToast( mActivity, "您已拒绝读取图片权限,请允许骑幻出行访问存储以读取图片", 1);
                                    DeprecatedPermissionUtils.requestPermission(mActivity, android.Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                                    break;
                            }
                        }
                    }
                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        for (int i = 0; i < permission.length; ++i) {
                            switch (permission[i]) {
                                case Manifest.permission.CAMERA:
                                    DeprecatedPermissionUtils.requestPermission(mActivity, Manifest.permission.CAMERA, 2);
                                    break;
                                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                    DeprecatedPermissionUtils.requestPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 2);
                                    break;
                                case Manifest.permission.READ_EXTERNAL_STORAGE:
                                    DeprecatedPermissionUtils.requestPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                                    break;
                            }
                        }
                    }
                });

                break;

            case R.id.llHandeInput:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Type "2" with an empty QrResultStr tells the caller to switch to manual code
                // entry.
                bundle.putString("type","2");
                bundle.putString("QrResultStr","");
                setResult(RESULT_OK, intent);
                intent.putExtras(bundle);
                finish();
                break;
            case R.id.llFlashlight:
                // Example: the first tap sees 0, shows the open icon, turns the torch on and
                // stores 1; the next tap reverses all three.
                if(isOpenFlashLight==0){
                    ivScanLight.setImageResource(R.mipmap.scan_light_open);
                    mDbvCustom.setTorchOn();
                    isOpenFlashLight=1;

                }else {
                    ivScanLight.setImageResource(R.mipmap.scan_light_close);
                    mDbvCustom.setTorchOff();
                    isOpenFlashLight=0;

                }



                break;
        }
    }

}
