// Stand-in for the Qiniu Android SDK's UploadOptions: the app only passes null for it.
package com.qiniu.android.storage;

public class UploadOptions {
}
