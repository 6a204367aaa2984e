// Stand-in for RxPermissions (RxJava 1): only the members this app calls.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import rx.Observable;
import rx.subjects.PublishSubject;

/** Asks for runtime permissions through a headless fragment (the activity must be a FragmentActivity). */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity mActivity;

    public RxPermissions(Activity activity) {
        // Throws ClassCastException for an activity that is not a FragmentActivity, while the
        // library accepts any Activity.
        mActivity = (FragmentActivity) activity;
    }

    /** Emits true if all are granted: at once when they already are, else after the system asks the user. */
    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        // The check and the system dialog happen when request is called, not when the Observable
        // is subscribed to as in the library.
        if (granted) return Observable.just(true);
        FragmentManager fm = mActivity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment.request(permissions);
    }

    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private PublishSubject<Boolean> mResult;

        Observable<Boolean> request(String[] permissions) {
            mResult = PublishSubject.create();
            requestPermissions(permissions, REQUEST_CODE);
            return mResult;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || mResult == null) return;
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
            PublishSubject<Boolean> result = mResult;
            mResult = null;
            result.onNext(granted);
            result.onCompleted();
        }
    }
}
