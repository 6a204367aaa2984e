// Stand-in for the GeTui push SDK's PushManager (the push service on this machine): only the
// members this app calls.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Once initialized and given the app's intent service, hands it a client id (made once per
 * process); pushes then reach that service as intents carrying GTIntentService.EXTRA_PAYLOAD,
 * until stopService.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    /** Read by GTIntentService: nothing is delivered while stopped. */
    boolean running;
    private Class<?> mPushService;
    private Class<?> mIntentService;
    private String mClientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> pushService) {
        mPushService = pushService;
        running = true;
        context.startService(new Intent(context, pushService));
        sendClientId(context);
    }

    public void registerPushIntentService(Context context, Class<?> intentService) {
        mIntentService = intentService;
        sendClientId(context);
    }

    public void stopService(Context context) {
        running = false;
        if (mPushService != null) context.stopService(new Intent(context, mPushService));
    }

    private void sendClientId(Context context) {
        if (!running || mIntentService == null) return;
        if (mClientId == null) mClientId = UUID.randomUUID().toString().replace("-", "");
        context.startService(new Intent(context, mIntentService).putExtra(GTIntentService.EXTRA_CLIENT_ID, mClientId));
    }
}
