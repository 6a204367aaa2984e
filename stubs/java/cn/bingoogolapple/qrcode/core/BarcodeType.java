// Stand-in for BGAQRCode's BarcodeType: only the members this app calls.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ONLY_QR_CODE
}
