/*
 * Downloads an APK from the URL given to execute, checks its signing certificates against the
 * running app, then opens the system installer. onPreExecute takes a ten-minute partial wake lock
 * and shows the dialog. doInBackground streams to a fixed file and returns null on success or
 * error text. onProgressUpdate shows percentages, and onPostExecute releases the lock, dismisses
 * the dialog and toasts the outcome.
 */
package com.talvotia.store.config;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

//AsFinex 下载安装任务类
public class DownloadTask extends AsyncTask<String, Integer, String> {
    private Context context;
    private PowerManager.WakeLock mWakeLock;
    private ProgressDialog progressDialog;
    /**
     * Built once at construction; doInBackground writes this path, the signature check reads it
     * and the installer intent points at it.
     */
    private String apkPath = Environment.getExternalStorageDirectory().getPath() + "/Download/AsFinex.apk";

    public DownloadTask(Context context, ProgressDialog progressDialog) {
        this.context = context;
        this.progressDialog = progressDialog;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // 下载过程中保持CPU唤醒
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            mWakeLock.acquire(10 * 60 * 1000L);
            // The dialog is shown only inside this branch, so without a PowerManager neither the
            // lock nor the dialog is set up.
            progressDialog.show();
        }
    }

    // 会把传入的值传递到do in background 中
    @Override
    protected String doInBackground(String... sUrl) {
        InputStream input = null;
        FileOutputStream output = null;
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL(sUrl[0]);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.connect();
            //  尽量处理各种异常
            if (httpURLConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Server returned HTTP " + httpURLConnection.getResponseCode()
                        + " " + httpURLConnection.getResponseMessage();
            }

            int filelength = httpURLConnection.getContentLength();// 文件大小
            input = httpURLConnection.getInputStream();
            output = new FileOutputStream(apkPath);

            byte buffer[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(buffer)) != -1) {
                // Checked once per buffer, so a cancel takes effect after the current read
                // returns, at most 4096 bytes later.
                if (isCancelled()) {
                    input.close();
                    return null;
                }
                /*
                可能会出现下载的apk文件只有1KB的情况，这时候的filelength可能是-1
                会导致progressDialog出现不确定状态;
                 */
                total += count;
                // Example: with filelength 2,000,000 and total 500,000, 500000*100/2000000 gives
                // 25 percent. total is a long, so total*100 cannot overflow int on large files.
                if (filelength > 0)
                    publishProgress((int) (total * 100 / filelength));
                output.write(buffer, 0, count);//开始写
            }
            // Closed before the signature check so every byte is on disk before PackageManager
            // parses the archive; closing it again in finally is harmless.
            output.close();
            if (!hasSameSignatures(apkPath)) {
                new File(apkPath).delete();
                return "APK signature mismatch";
            }
        } catch (Exception e) { //返回异常信息
            return e.toString();
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }
            if (httpURLConnection != null)
                httpURLConnection.disconnect();
        }
        return null;
    }

    /**
     * Compares the signer certificates of the downloaded archive and of this installed app as
     * sets, so order does not matter but all must match. An unreadable archive, an empty signature
     * list or an unknown package yields false.
     */
    @SuppressWarnings("deprecation")
    private boolean hasSameSignatures(String path) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //在doingbackground()中调用publishProgress()时，onProgressUpdate()就会被执行，
    //直接将进度展示到dialog上面  -->progressDialog.setProgress(integers[0]);
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Cleared on each update because the dialog may start indeterminate; max 100 matches the 0
        // to 100 percentages published above.
        progressDialog.setIndeterminate(false);//取消不确定状态
        progressDialog.setMax(100);
        progressDialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the UI thread; assumes onPreExecute created the wake lock. A download longer
        // than the lock's ten minutes finds it already released by its timeout.
        if (mWakeLock.isHeld())
            mWakeLock.release();
        progressDialog.dismiss();
        if (result != null)
            Toast.makeText(context, "下载失败: " + result, Toast.LENGTH_LONG).show();
        else {
            Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
            File apkFile = new File(apkPath);
            Intent intent = new Intent(Intent.ACTION_VIEW);

            //版本在7.0以上是不能直接通过uri访问的
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(context,
                        context.getPackageName() + ".fileprovider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
            }
            // Needed because the context may not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
