/*
 * Builds a navigation deep-link Uri for one of two map apps, then starts it through a shared
 * helper. The helper targets that app's package and shows a centred toast when the app is missing.
 */
package com.talvotia.store.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开第三方地图导航到目的地 (coordinates as GCJ-02)
 */
public class MapUtli {

    public static void openGaoDeMap(Activity activity, double lat, double lng, String name) {
        // The package name and destination name are Uri-encoded, so spaces or '&' in them cannot
        // break the query string.
        Uri uri = Uri.parse("androidamap://route?sourceApplication=" + Uri.encode(activity.getPackageName())
                + "&dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(name) + "&dev=0&t=0");
        open(activity, uri, "com.autonavi.minimap", "请先安装高德地图");
    }

    public static void openBaiduMap(Activity activity, double lat, double lng, String name) {
        Uri uri = Uri.parse("baidumap://map/direction?destination=" + Uri.encode("latlng:" + lat + "," + lng + "|name:" + name)
                + "&coord_type=gcj02&mode=driving&src=" + Uri.encode(activity.getPackageName()));
        open(activity, uri, "com.baidu.BaiduMap", "请先安装百度地图");
    }

    private static void open(Activity activity, Uri uri, String pkg, String notInstalled) {
        // setPackage sends the intent only to that app and keeps the chooser out, so an app that
        // is not installed surfaces as ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(pkg);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToastCentrally(activity, notInstalled);
        }
    }
}
