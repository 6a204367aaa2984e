/*
 * Gets one device location, posts it as ShopLocationInfoEvent with latitude and longitude, and
 * closes. It first tries the last known location from GPS, then from the network. If neither has
 * one, it asks the first enabled provider for a single update. With both providers off, it shows a
 * toast and closes without posting. onDestroy removes the listener in every case.
 */
package com.talvotia.store.activity;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.event.ShopLocationInfoEvent;
import com.talvotia.store.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 店铺定位: takes the device's location once, hands it to the register screen through
 * ShopLocationInfoEvent and closes. RegisterOneActivity has already been granted
 * ACCESS_FINE_LOCATION before it starts this screen.
 */
public class MapActivity extends BaseActivity {
    private LocationManager mLocationManager;
    /**
     * Only onLocationChanged acts. The status and provider callbacks do nothing, so a provider
     * turned off while waiting just leaves the screen open.
     */
    private LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onLocated(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        setBar("店铺定位");

        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // GPS is checked first. If GPS has no cached fix but the network does, the network
        // location is used at once and no update is requested.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = mLocationManager.getLastKnownLocation(provider);
            if (location != null) {
                onLocated(location);
                return;
            }
        }
        // 没有最近的位置时定位一次
        String provider = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
        if (provider == null) {
            ToastUtils.showToastCentrally(mContext, "请打开定位");
            finish();
            return;
        }
        // A null looper means the callback runs on the calling thread's looper, which here is the
        // main thread.
        mLocationManager.requestSingleUpdate(provider, mLocationListener, null);
    }

    private void onLocated(Location location) {
        EventBus.getDefault().post(new ShopLocationInfoEvent(location.getLatitude(), location.getLongitude()));
        finish();
    }

    @Override
    protected void onDestroy() {
        // This also covers finishing before the single update arrives, and the path where a cached
        // location was used and no update was ever requested.
        mLocationManager.removeUpdates(mLocationListener);
        super.onDestroy();
    }
}
