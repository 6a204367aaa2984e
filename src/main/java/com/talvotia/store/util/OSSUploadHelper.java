/*
 * Uploads a local image file to an OSS bucket under a random key and relays the SDK's progress,
 * success and failure callbacks to one shared listener. A single client is built lazily from
 * resource settings on the first upload and reused after that. Every relayed callback checks the
 * listener when it runs on the main thread, not when the upload starts. A listener that is
 * replaced or cleared in between therefore changes who is told, or whether anyone is.
 */
package com.talvotia.store.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.talvotia.store.R;
import com.talvotia.store.config.MyApplication;

import java.util.UUID;

/**
 * 阿里云OSS图片上传. Endpoint, proxy, bucket and keys are resources (values/oss.xml).
 * uploadImage returns the object key at once and uploads in the background; the outcome goes to
 * the listener last set on any instance, on the main thread.
 */
public class OSSUploadHelper {
    /**
     * Created once by oss() under the class lock and shared by every upload.
     */
    private static OSS sOss;
    /**
     * Static, so setting it through any instance replaces it for all pending and future uploads.
     */
    private static onOSSListener sListener;
    /**
     * Bound to the main looper, so each posted callback runs on the UI thread whatever thread the
     * SDK reports from.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public interface onOSSListener {
        void onUploadProgressCallback(PutObjectRequest request, long currentSize, long totalSize);

        void onUploadSuccess(String eTag, String requestId);

        void onUploadLocalException(ClientException clientException);

        void onUploadServerException(String hostId, String requestId, String ec, String rawMessage);

        /** Follows either exception, with the key uploadImage returned for the photo. */
        void onUploadFailed(String objectKey);
    }

    public void setOnOSSListener(onOSSListener listener) {
        sListener = listener;
    }

    /**
     * synchronized so two first uploads on different threads cannot build two clients. Proxy,
     * endpoint and credentials are read only on that first call.
     */
    private static synchronized OSS oss(Context context) {
        if (sOss == null) {
            ClientConfiguration conf = new ClientConfiguration();
            conf.setProxyHost(context.getString(R.string.oss_proxy_host));
            conf.setProxyPort(context.getResources().getInteger(R.integer.oss_proxy_port));
            sOss = new OSSClient(context, context.getString(R.string.oss_endpoint),
                    new OSSPlainTextAKSKCredentialProvider(context.getString(R.string.oss_access_key_id),
                            context.getString(R.string.oss_access_key_secret)), conf);
        }
        return sOss;
    }

    public static String uploadImage(String localPath) {
        Context context = MyApplication.getAppContext();
        // The extension is kept only when the last dot follows the last slash. For example,
        // "/sdcard/a.b/photo.png" gives ".png", while "/sdcard/a.b/photo" (dot at 9, slash at 11)
        // falls back to ".jpg".
        int dot = localPath.lastIndexOf('.');
        // The key is "images/" plus a 32-character hex UUID with hyphens removed, so uploading the
        // same file twice gives two different keys.
        String objectKey = "images/" + UUID.randomUUID().toString().replace("-", "")
                + (dot > localPath.lastIndexOf('/') ? localPath.substring(dot) : ".jpg");
        PutObjectRequest put = new PutObjectRequest(context.getString(R.string.oss_bucket), objectKey, localPath);
        // Progress arrives off the main thread; each update is reposted to the main thread before
        // reaching the listener.
        put.setProgressCallback((request, currentSize, totalSize) -> sMainHandler.post(() -> {
            if (sListener != null) {
                sListener.onUploadProgressCallback(request, currentSize, totalSize);
            }
        }));
        // asyncPutObject returns at once; success or failure arrives later through this callback.
        oss(context).asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                sMainHandler.post(() -> {
                    if (sListener != null) {
                        sListener.onUploadSuccess(result.getETag(), result.getRequestId());
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                sMainHandler.post(() -> {
                    if (sListener == null) {
                        return;
                    }
                    // Each exception is checked on its own, so either, both or neither may be
                    // reported before onUploadFailed.
                    if (clientException != null) {
                        sListener.onUploadLocalException(clientException);
                    }
                    if (serviceException != null) {
                        sListener.onUploadServerException(serviceException.getHostId(), serviceException.getRequestId(),
                                serviceException.getErrorCode(), serviceException.getRawMessage());
                    }
                    // Runs even when both exceptions are null, giving the screen the key
                    // uploadImage returned.
                    sListener.onUploadFailed(request.getObjectKey());
                });
            }
        });
        // Returned before the upload completes, so holding the key does not mean the object exists
        // yet.
        return objectKey;
    }
}
