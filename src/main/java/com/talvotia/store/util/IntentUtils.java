package com.talvotia.store.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IntentUtils {
    /**
     * A context that is not an Activity (the application) needs NEW_TASK to start a screen.
     */
    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
