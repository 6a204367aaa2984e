/*
 * Turns the torch on or off through CameraManager. No state is kept between open and close, since
 * each call rescans the camera list and acts on the first camera that reports a flash.
 */
package com.talvotia.store.util;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/**
 * 手电筒 through the first camera that has a flash.
 */
public class FlashUtils {
    private final CameraManager mCameraManager;

    public FlashUtils(Context context) {
        mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public void open() {
        setTorch(true);
    }

    public void close() {
        setTorch(false);
    }

    private void setTorch(boolean on) {
        try {
            for (String id : mCameraManager.getCameraIdList()) {
                Boolean flash = mCameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                // Boolean.TRUE.equals treats a missing characteristic as no flash.
                if (Boolean.TRUE.equals(flash)) {
                    mCameraManager.setTorchMode(id, on);
                    // Stops at the first match, so other cameras are never touched. With no flash
                    // at all the call does nothing.
                    return;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }
}
