/*
 * Decodes a QR code from an image file in three steps. It reads only the bounds to pick a
 * power-of-two sample size, then decodes the sampled bitmap into ARGB pixels, then runs ZXing's QR
 * reader. The reader tries a hybrid binarizer first and a global histogram binarizer if that
 * fails.
 */
package com.talvotia.store.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

public class QRCodeUtil {
    /**
     * 解析图片文件中的二维码; null when the file is no picture or holds no readable code.
     * Large photos are sampled down to about 1000 px first.
     */
    public static String syncDecodeQRCode(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates
        // no pixels.
        BitmapFactory.decodeFile(imagePath, options);
        int sample = 1;
        // Doubles until the longer side is at most 1000. For example, 4000 px gives sample 4 (1000
        // px), and 3000 px also gives 4 (750 px).
        while (Math.max(options.outWidth, options.outHeight) / sample > 1000) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER favours accuracy over speed; CHARACTER_SET makes ZXing read the payload bytes
        // as UTF-8.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException e) {
            // A second binarizer over the same pixels gives another attempt; null is returned only
            // when both fail.
            try {
                return new QRCodeReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints).getText();
            } catch (ReaderException e1) {
                return null;
            }
        }
    }
}
