package com.talvotia.store.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talvotia.store.R;
import com.talvotia.store.config.MyApplication;
import com.talvotia.store.util.SpUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the server at R.string.base_url. Every request carries the stored session token
 * in the TOKEN_HEADER header once logged in.
 */
public class ApiClient {
    public static final String TOKEN_HEADER = "token";

    private static ApiService sApiService;

    public static synchronized ApiService getApiService() {
        if (sApiService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String token = SpUtils.getStringValue(MyApplication.getAppContext(), "sp_user_info", "key_token", "");
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header(TOKEN_HEADER, token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            sApiService = new Retrofit.Builder()
                    .baseUrl(MyApplication.getAppContext().getString(R.string.base_url))
                    .client(client)
                    // Retrofit only picks the main thread itself on a Dalvik VM, not under Robolectric
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return sApiService;
    }
}
