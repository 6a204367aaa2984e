/*
 * Image file helpers. They make a fresh jpg path under the app's external pictures folder, launch
 * the crop action on one file with output to another, and save a bitmap as a jpg at a new path.
 * startPhotoZoom shares both files through the app's FileProvider.
 */
package com.talvotia.store.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.talvotia.store.config.MyApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtils {
    /**
     * A new, not yet created, jpg path in the app's pictures folder on external storage.
     */
    public static String generateImgePathInStoragePath() {
        File dir = MyApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Names use the current millisecond, so two calls within the same millisecond give the
        // same path.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getPath();
    }

    /**
     * 裁剪图片: a square crop of in, written to out; the result comes back to requestCode.
     */
    public static void startPhotoZoom(Activity activity, File in, File out, int requestCode) {
        Context context = activity.getApplicationContext();
        // Both files are shared as content URIs under the authority made of the package name plus
        // ".fileprovider", which must match a provider declared for the app, or getUriForFile
        // throws.
        Uri inUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", in);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inUri, "image/*");
        // Gives the crop app read access to the input and write access to the output.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        Uri outUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", out);
        // The output URI goes in both as clip data and as an extra; the clip data carries the
        // granted URI permission to the receiving app.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outUri));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Saves the bitmap as a jpg of the given quality (0-100) and returns its path.
     */
    public static String saveBitmapByQuality(Bitmap bitmap, int quality) {
        String path = generateImgePathInStoragePath();
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(path))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On a write failure the path is still returned, so the file there may be missing or
        // partial.
        return path;
    }
}
