/*
 * Handles push SDK callbacks: it stores the client id in shared preferences and turns pass-through
 * JSON payloads into actions chosen by their integer code. Code 0 sends a local broadcast with
 * action offline_receiver; codes 11, 12, 13 and 21 post a system notification whose tap opens a
 * matching screen; code 15 also plays an audio URL and posts RefreshMallOrderEvent. The other SDK
 * callbacks are left empty.
 */
package com.talvotia.store.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.talvotia.store.R;
import com.talvotia.store.activity.AfterSaleOrderDetailsActivity;
import com.talvotia.store.activity.OrderListActivity;
import com.talvotia.store.activity.ReplenishmentOrderDetailsActivity;
import com.talvotia.store.activity.WithdrawRecordListActivity;
import com.talvotia.store.config.MyApplication;
import com.talvotia.store.event.RefreshMallOrderEvent;
import com.talvotia.store.util.LogUtils;
import com.talvotia.store.util.SpUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class MyGeTuiIntentService extends GTIntentService {

    /**
     * Holds the most recent player so the next playMp3 call can release it before starting another
     * sound.
     */
    private MediaPlayer mediaPlayer = null;

    @Override
    public void onReceiveServicePid(Context context, int i) {
    }

    /**
     * 个推消息处理
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();

        if (payload == null) {
            Log.e("GTIntentService", "receiver payload = null");
        } else {
            // new String(byte[]) decodes with the platform default charset, which on Android is
            // UTF-8.
            LogUtils.d("test", new String(payload));

            String data = new String(payload);
            Log.d("GTIntentService", "receiver payload = " + data);
            JSONObject jsonObject = null;
            try {
                jsonObject = JSONObject.parseObject(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unparseable payloads leave jsonObject null and are dropped without any notification.
            if (jsonObject == null) {
                return;
            }

            // Codes that match none of the branches below are ignored.
            int code = jsonObject.getInteger("code");

            if (code == 0) {

                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(MyApplication.getAppContext());
                Intent intent = new Intent("offline_receiver");
                // The extra carries 701, the code BaseCallback leaves without a toast; only
                // receivers registered in this app process get this broadcast.
                intent.putExtra("code", 701);
                localBroadcastManager.sendBroadcast(intent);

            } else if (code == 11) {
                JSONObject object = jsonObject.getJSONObject("object");
                // The Long id is unboxed when passed to sendNotification's long parameter and
                // becomes the orderId extra of the tapped intent.
                Long orderSysId = object.getLong("orderSysId");// 订单表ID
                String msg1 = jsonObject.getString("msg");

                sendNotification(context, orderSysId, msg1, "", code);
            } else if (code == 12) {
                JSONObject object = jsonObject.getJSONObject("object");
                Long orderSysId = object.getLong("orderSysId");// 补货订单表ID
                String msg1 = jsonObject.getString("msg");

                sendNotification(context, orderSysId, msg1, "", code);
            } else if (code == 13) {
                JSONObject object = jsonObject.getJSONObject("object");
                Long orderSysId = object.getLong("storeWithdrawId");// 提现记录ID
                String msg1 = jsonObject.getString("msg");

                sendNotification(context, orderSysId, msg1, "", code);
            } else if (code == 21) {
                JSONObject object = jsonObject.getJSONObject("object");
                String msg1 = jsonObject.getString("msg");

                // Codes 21 and 15 have no id, so 0 is passed and sendNotification adds no extra
                // for them.
                sendNotification(context, 0, msg1, "", code);
            } else if (code == 15) {
                JSONObject object = jsonObject.getJSONObject("object");
                String url = object.getString("url");

                if (url != null) {
                    // Playback is set up before the notification is shown, so a slow audio URL
                    // delays both the notification and the event below.
                    playMp3(url);
                }

                String msg1 = jsonObject.getString("msg");

                sendNotification(context, 0, msg1, "", code);

                EventBus.getDefault().post(new RefreshMallOrderEvent());// 刷新商城订单列表
            }
        }
    }

    /**
     * Each call releases the previous mediaPlayer before replacing it, and a player is released
     * once playback completes; prepare() blocks until the source is ready.
     */
    private void playMp3(String url) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void sendNotification(Context context, long id, String msg, String content, int code) {
        // The pattern waits 0 ms and then vibrates for 500 ms; it is set on both the builder and
        // the channel because from Android O the channel's settings apply.
        long[] pattern = {0, 500};// 静动
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // This Builder constructor takes no channel, so on Android O and later the setChannelId
        // call below is what lets the notification show.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(msg)
                .setContentText("")
                .setAutoCancel(true)//设置点击消息后自动被删除
                .setVibrate(pattern);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the package name, so every notification goes to one
            // high-importance channel that is registered again on each call.
            NotificationChannel notificationChannel = new NotificationChannel(this.getPackageName() , "GTIntentService" , NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setBypassDnd(true);//设置可以绕过，请勿打扰模式
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(pattern);
            manager.createNotificationChannel(notificationChannel);
            builder.setChannelId(notificationChannel.getId());
        }

        // Every code sent by onReceiveMessageData (11, 12, 13, 21, 15) matches one branch; 11 and
        // 12 add the id as the long extra orderId.
        Intent intent = null;
        if (code == 11) {
            intent = new Intent(context, AfterSaleOrderDetailsActivity.class);
            intent.putExtra("orderId", id);
        }
        if (code == 12) {
            intent = new Intent(context, ReplenishmentOrderDetailsActivity.class);
            intent.putExtra("orderId", id);
        }
        if (code == 13) {
            intent = new Intent(context, WithdrawRecordListActivity.class);
        }
        if (code == 21 || code == 15) {
            intent = new Intent(context, OrderListActivity.class);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means a later notification with an equal intent,
        // meaning the same target activity, rewrites the extras of the earlier pending intent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        // The push code is the notification id, so a new message with the same code replaces the
        // one on screen; for example, a second code 11 order replaces the first.
        manager.notify(code, builder.build());
    }

    /**
     * 个推初始化返回的cid
     */
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.d("test", "onReceiveClientId(), clientid = " + clientId);
        // The client id is kept in the sp_user_info preferences under key_user_cid, overwriting
        // any earlier value.
        SpUtils.putStringValue(context, "sp_user_info", "key_user_cid", clientId);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
    }

    /**
     * 点击推送内容消息时执行
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

    /**
     * 推送通知消息到达时执行
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

}
