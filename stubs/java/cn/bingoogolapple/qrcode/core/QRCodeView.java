// Stand-in for BGAQRCode's QRCodeView (the camera scanner): only the members this app calls.
package cn.bingoogolapple.qrcode.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/**
 * There is no camera driver here: whoever plays the camera hands frames to onPreviewFrame. While
 * the camera is on, each frame updates the ambient brightness; while spotting, a decoded code
 * stops spotting and reaches the delegate on the main thread.
 */
public abstract class QRCodeView extends FrameLayout {
    private static final int DARK_LUMINANCE = 60;

    private final ScanBoxView mScanBoxView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Delegate mDelegate;
    private boolean mCameraOpen;
    private boolean mSpotting;
    /** The camera's torch; it only lights real scenes. */
    private boolean mDark;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(GONE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The decoded text of an ARGB frame, or null. */
    protected abstract String decode(int width, int height, int[] pixels);

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /** Needs the CAMERA permission; without it the delegate hears onScanQRCodeOpenCameraError. */
    public void startCamera() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
            return;
        }
        mCameraOpen = true;
    }

    public void stopCamera() {
        stopSpot();
        closeFlashlight();
        mCameraOpen = false;
        mScanBoxView.setVisibility(GONE);
    }

    public void startSpot() {
        mSpotting = true;
    }

    public void startSpotAndShowRect() {
        startSpot();
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void stopSpot() {
        mSpotting = false;
    }

    /** The device's torch: there is none here. */
    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** A preview frame from the camera; may be called on any thread. */
    public void onPreviewFrame(Bitmap frame) {
        if (!mCameraOpen) return;
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        long sum = 0;
        for (int pixel : pixels) {
            sum += (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        }
        final boolean dark = pixels.length > 0 && sum / pixels.length < DARK_LUMINANCE;
        if (dark != mDark) {
            mDark = dark;
            mMainHandler.post(() -> {
                if (mDelegate != null) mDelegate.onCameraAmbientBrightnessChanged(dark);
            });
        }
        if (!mSpotting) return;
        final String result = decode(width, height, pixels);
        if (result == null) return;
        mSpotting = false;
        mMainHandler.post(() -> {
            if (mDelegate != null) mDelegate.onScanQRCodeSuccess(result);
        });
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
