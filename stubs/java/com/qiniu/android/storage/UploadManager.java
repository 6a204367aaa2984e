// Stand-in for the Qiniu Android SDK's UploadManager: uploads to the storage stand-in on this
// machine instead of the vendor's cloud. Only the members this app calls.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The upload token is "accessKey:sign:base64url(policy JSON)"; the policy's "upHost" is the URL
 * the file is POSTed to as multipart form (token, key, file).
 */
public class UploadManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public UploadManager() {
    }

    /** Uploads on a background thread; the handler is called on the main thread. */
    public void put(final File file, final String key, final String token, final UpCompletionHandler handler, UploadOptions options) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int status;
            String error = null;
            JSONObject body = null;
            try {
                String policy = new String(Base64.decode(token.split(":")[2], Base64.URL_SAFE), "UTF-8");
                RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("token", token)
                        .addFormDataPart("key", key)
                        .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                        .build();
                Request request = new Request.Builder().url(new JSONObject(policy).getString("upHost")).post(form).build();
                try (Response response = CLIENT.newCall(request).execute()) {
                    status = response.code();
                    String text = response.body().string();
                    if (response.isSuccessful()) body = new JSONObject(text);
                    else error = text;
                }
            } catch (Exception e) {
                status = -1;
                error = e.toString();
            }
            final ResponseInfo info = new ResponseInfo(status, error);
            final JSONObject response = body;
            main.post(() -> handler.complete(key, info, response));
        }).start();
    }
}
