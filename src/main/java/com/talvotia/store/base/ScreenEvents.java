package com.talvotia.store.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvotia.store.event.FailureCodeEvent;
import com.talvotia.store.event.NoResponseEvent;
import com.talvotia.store.network.ApiNetLisner;
import com.talvotia.store.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * What the base screens (BaseActivity, BaseMVPActivity) hear. While a screen lives: the push
 * service's "logged in elsewhere" broadcast ("offline_receiver", code 701), which logs out. While
 * it is in front: CustomCallback's failures (NoResponseEvent, FailureCodeEvent), shown as a toast.
 */
public class ScreenEvents extends BroadcastReceiver implements LifecycleEventObserver {
    private final Activity mActivity;

    public ScreenEvents(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                LocalBroadcastManager.getInstance(mActivity).registerReceiver(this, new IntentFilter("offline_receiver"));
                break;
            case ON_RESUME:
                EventBus.getDefault().register(this);
                break;
            case ON_PAUSE:
                EventBus.getDefault().unregister(this);
                break;
            case ON_DESTROY:
                LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(this);
                break;
            default:
                break;
        }
    }

    /**
     * Every living screen receives the broadcast; the first logs out and finishes all the others,
     * which then see isFinishing() and skip it.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra("code", 0) == 701 && !mActivity.isFinishing()) {
            ApiNetLisner.loginOut();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoResponse(NoResponseEvent event) {
        ToastUtils.showToastCentrally(mActivity, event.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFailureCode(FailureCodeEvent event) {
        ToastUtils.showToastCentrally(mActivity, event.getMag());
    }
}
