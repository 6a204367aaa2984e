/*
 * Helpers for image orientation: read the EXIF rotation of a file, rotate a bitmap by that angle,
 * and report its pixel byte size. The degree from getImageDegree is meant to feed
 * rotateBitmapByDegree.
 */
package com.talvotia.store.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class BitmapUtils {
    /**
     * 读取图片的旋转角度 (EXIF): 0, 90, 180 or 270.
     */
    public static int getImageDegree(String path) {
        try {
            // A file without an orientation tag reads as ORIENTATION_NORMAL and so gives 0;
            // mirrored orientations also fall to 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file that cannot be read is treated as unrotated rather than failing.
            return 0;
        }
    }

    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The new bitmap takes the rotated bounds, so 90 or 270 swaps width and height. The last
        // argument turns on filtering, and for 0 degrees Android may return the source bitmap
        // itself.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Bytes held by the bitmap's pixels.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
