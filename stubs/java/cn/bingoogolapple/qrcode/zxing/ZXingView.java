// Stand-in for BGAQRCode's ZXingView: the scanner view decoding with zxing core.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Map;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    private final QRCodeReader mReader = new QRCodeReader();
    private Map<DecodeHintType, Object> mHints;

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** QR codes are the only type; hints (may be null) go to the reader. */
    public void setType(BarcodeType barcodeType, Map<DecodeHintType, Object> hints) {
        mHints = hints;
    }

    @Override
    protected String decode(int width, int height, int[] pixels) {
        try {
            return mReader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), mHints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
