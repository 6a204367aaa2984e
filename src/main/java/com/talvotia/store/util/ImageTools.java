/*
 * Opens a content Uri through the application's content resolver and decodes the stream into a
 * Bitmap.
 */
package com.talvotia.store.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.talvotia.store.config.MyApplication;

import java.io.IOException;
import java.io.InputStream;

public class ImageTools {
    /**
     * null when the uri cannot be read.
     */
    public static Bitmap decodeUriAsBitmap(Uri uri) {
        // try-with-resources closes the stream whether decoding succeeds or throws.
        try (InputStream in = MyApplication.getAppContext().getContentResolver().openInputStream(uri)) {
            // BitmapFactory also yields null when the bytes are not a decodable image.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
