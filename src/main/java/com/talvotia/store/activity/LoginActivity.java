/*
 * Runs the store login screen. A user who is already signed in goes straight to the main screen;
 * otherwise the screen shows the agreement links and a consent dialog and asks the server for a
 * newer app build. Login validates the phone and password and sends the password hashed with a
 * phone-based salt. On a good reply it saves the token, phone, user id and the whole reply to
 * shared preferences, then reports the saved push client id to the server. Only after that second
 * call succeeds does it open either the authorization screen or the main screen.
 */
package com.talvotia.store.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.config.DownloadTask;
import com.talvotia.store.config.MyApplication;
import com.talvotia.store.entity.ApkInfo;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.LoginResponse;
import com.talvotia.store.entity.User;
import com.talvotia.store.moderv2.MainV2Activity;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.service.MyGeTuiIntentService;
import com.talvotia.store.service.MyGeTuiPushService;
import com.talvotia.store.util.IntentUtils;
import com.talvotia.store.util.LogUtils;
import com.talvotia.store.util.Md5Utils;
import com.talvotia.store.util.RegexUtils;
import com.talvotia.store.util.RespToJsonUtil;
import com.talvotia.store.util.SpUtils;
import com.talvotia.store.util.StatusBarUtil;
import com.talvotia.store.util.TextViewUtils;
import com.talvotia.store.util.ToastUtils;
import com.talvotia.store.view.ClearEditText;
import com.talvotia.store.view.LoadingDialog;
import com.talvotia.store.view.ProtolDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {
    private static final String AGREEMENT = "我已阅读并同意示例科技终端服务合作协议.";
    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.check_box)
    CheckBox mCheckBox;
    @BindView(R.id.tv_service_agreement)
    TextView mTvServiceAgreement;
    /**
     * Starts at 0, so the first back press always falls far outside the two-second window and
     * shows the exit hint.
     */
    private long mFirstPressedTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(this);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // A stored login skips this screen entirely, and finish keeps Back from returning to it.
        if (MyApplication.getInstance().hadLogin()) {
            IntentUtils.startActivity(mContext, MainV2Activity.class);
            finish();
        } else {
            initPermissions();
        }
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Exits on a second press within 2000 ms of the last hinted press. For example, presses at
        // t and t+1500 exit, while a press at t+2500 shows the hint again and restarts the window
        // from that time.
        if (currentTime - mFirstPressedTime <= 2 * 1000) {
            finish();
        } else {
            ToastUtils.showToastCentrally(this, "再按一次退出程序");
            mFirstPressedTime = currentTime;
        }
    }

    @OnClick({R.id.btn_login, R.id.tv_apply_to_be_service_station, R.id.tv_rest_pwd})
    void onClick(View v) {
        // Login and the service station application both stop with a hint unless the agreement box
        // is checked; resetting the password does not need it.
        switch (v.getId()) {
            case R.id.btn_login:
                //登录
                if (!mCheckBox.isChecked()) {
                    ToastUtils.showToastCentrally(mContext, "请先阅读并同意示例科技终端服务合作协议");
                    return;
                }
                login();
                break;
            case R.id.tv_apply_to_be_service_station://免费入驻成为服务站
                if (!mCheckBox.isChecked()) {
                    ToastUtils.showToastCentrally(mContext, "请先阅读并同意示例科技终端服务合作协议");
                    return;
                }
                IntentUtils.startActivity(mContext, RegisterOneActivity.class);
                break;
            case R.id.tv_rest_pwd://重置密码
                IntentUtils.startActivity(mContext, ResetPwdActivity.class);
                break;
        }
    }

    //登录
    private void login() {
        String phone = TextViewUtils.getTextInput(mEtPhone);//电话号码
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastCentrally(mContext, "请输入手机号码");
            return;
        }
        // Accepts exactly eleven digits: a 1, then a digit from 3 to 9, then eight more. So
        // 13812345678 passes, while 12812345678 or a ten-digit number is rejected.
        if (RegexUtils.textFormatIsWrong(phone, "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$")) {
            ToastUtils.showToastCentrally(mContext, "手机号码格式有误");
            return;
        }
        String rawPwd = TextViewUtils.getTextInput(mEtPwd);//登录密码
        if (TextUtils.isEmpty(rawPwd)) {
            ToastUtils.showToastCentrally(mContext, "请输入登录密码");
            return;
        }
        // The salt is the phone followed by a fixed suffix, so the same password gives a different
        // hash for each phone; changing the salt or its order changes what is sent for every
        // account.
        String pwd = Md5Utils.md5WithSalt(rawPwd, phone + "electric");
        //加载dialog
        LoadingDialog loadingDialog = new LoadingDialog.Builder(mContext).create();
        loadingDialog.show();

        // The loading dialog is handed to BaseCallback, and the onSuccess override here handles
        // only the parsed body.
        ApiClient.getApiService().login(phone, pwd).enqueue(new BaseCallback<CommonResponse<LoginResponse>>(mContext, loadingDialog) {
            @Override
            public void onSuccess(Call<CommonResponse<LoginResponse>> call, Response<CommonResponse<LoginResponse>> response) {
                CommonResponse<LoginResponse> body = response.body();
                // The body is read without a null check; a reply with null data ends without any
                // message and before anything is saved.
                LoginResponse loginResponse = body.getData();
                if (loginResponse == null) {
                    return;
                }
                SpUtils.putBooleanValue(mContext, "sp_user_info", "key_had_login", true);

                String token = loginResponse.token;
                User sysUser = loginResponse.sysUser;
                // Each missing field shows the generic wrong-response message and returns before
                // the push id update, so the screen stays on login.
                if (TextUtils.isEmpty(token)) {
                    ToastUtils.showToastCentrally(mContext, mContext.getString(R.string.response_wrong));
                    return;
                }
                //保存token
                SpUtils.putStringValue(mContext, "sp_user_info", "key_token", token);
                if (sysUser == null) {
                    ToastUtils.showToastCentrally(mContext, mContext.getString(R.string.response_wrong));
                    return;
                }
                String phone = sysUser.account;
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToastCentrally(mContext, mContext.getString(R.string.response_wrong));
                    return;
                }
                //保存电话号码
                SpUtils.putStringValue(mContext, "sp_user_info", "key_user_phone", phone);
                Long id = sysUser.id;
                if (id == null) {
                    ToastUtils.showToastCentrally(mContext, mContext.getString(R.string.response_wrong));
                    return;
                }
                //保存id
                SpUtils.putLongValue(mContext, "sp_user_info", "key_user_id", id);
                //保存对象
                SpUtils.putStringValue(mContext, "uese_json", "uese_json", new Gson().toJson(loginResponse));
                // Navigation waits for this second request; by now the whole login reply is stored
                // as JSON in its own preference file.
                updatePushClientId();
            }
        });
    }

    private void updatePushClientId() {
        // Sends the client id stored under key_user_cid, or an empty string when none has been
        // saved yet.
        String cid = SpUtils.getStringValue(mContext, "sp_user_info", "key_user_cid", "");
        // Passes null where login passes its loading dialog, so no dialog is attached to this
        // request.
        ApiClient.getApiService().updatePushCID(cid).enqueue(new BaseCallback<CommonResponse>(mContext, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                CommonResponse body = response.body();
                RespToJsonUtil.ObjectToJson(body, "updatePushClientId");
                ToastUtils.showToastCentrally(mContext, "登录成功");
                // The flag defaults to true, so a user with no stored value goes to AuthAc;
                // nothing on this screen writes it.
                boolean isFirst = SpUtils.getBooleanValue(getApplicationContext(), "isFirstName", "isFirst", true);

                if (isFirst) {
                    Intent intent = new Intent(mContext, AuthAc.class);
                    startActivity(intent);
                    finish();
                } else {
                    IntentUtils.startActivity(mContext, MainV2Activity.class);
                    finish();
                }

            }
        });
    }

    /**
     * Sets up the agreement text and consent dialog, then starts the version check; onCreate
     * reaches it only when no login is stored.
     */
    private void initPermissions() {
        initView();
        //检测升级
        checkUpdate();
    }

    private void initView() {
        //用户协议
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        spannableBuilder.append("我已阅读并同意《用户协议》 《隐私政策》");
        // Span ends are exclusive. In the 20-character text, 7 to 13 covers 《用户协议》 (indices 7 to
        // 12), and 13 to 20 covers the space and 《隐私政策》, so a tap on the space also opens the
        // privacy page.
        spannableBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                H5Activity.actionStart(LoginActivity.this, "http://agreement.example:8081/Merchantagreement.html", "用户协议");
            }
        }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                H5Activity.actionStart(LoginActivity.this, "http://privacy.example/networkSide.html", "隐私政策");

            }
        }, 13, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvServiceAgreement.setText(spannableBuilder);
        // The color span covers both links, from 7 to 20, and the second setText shows the text
        // with it. LinkMovementMethod is what makes the clickable spans respond to taps.
        spannableBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.appcolor)), 7, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvServiceAgreement.setMovementMethod(LinkMovementMethod.getInstance());//响应点击事件
        mTvServiceAgreement.setText(spannableBuilder);

        // Shown on every visit that reaches this point, with initPush passed as the dialog's
        // listener rather than run here directly.
        ProtolDialog protolDialog = new ProtolDialog(this, R.style.bottom_dialog);
        protolDialog.setOnclickLisnerter(LoginActivity::initPush);
        protolDialog.show();
    }

    /**
     * Both calls use the application context, so neither registration keeps a reference to this
     * activity.
     */
    public static void initPush() {
        PushManager.getInstance().initialize(MyApplication.getAppContext(), MyGeTuiPushService.class);
        PushManager.getInstance().registerPushIntentService(MyApplication.getAppContext(), MyGeTuiIntentService.class);
    }


    //申请权限后的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled; an empty result array, as when the request is
        // interrupted, shows a generic error toast.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    for (int result : grantResults) {
                    }

                } else {
                    ToastUtils.showToastCentrally(this, "发生未知错误");
                }
                break;
        }
    }

    // 检测升级
    private void checkUpdate() {
        // Uses a plain Callback with no loading dialog, so the check runs while the login form
        // stays usable.
        ApiClient.getApiService().getLastVersion(20).enqueue(new Callback<CommonResponse<ApkInfo>>() {

            @Override
            public void onResponse(Call<CommonResponse<ApkInfo>> call, Response<CommonResponse<ApkInfo>> response) {
                CommonResponse<ApkInfo> body = response.body();
                if (body == null) {
                    return;
                }
                int code = body.getCode();
                // Codes 200, 700 and 701 count as usable replies; any other code, a null body,
                // missing data or a missing version code ends the check silently.
                if (code != 200 && code != 700 && code != 701) {
                    return;
                }
                ApkInfo apkInfo = body.getData();
                if (apkInfo == null) {
                    return;
                }
                Integer serverVersionCode = apkInfo.versionCode;
                if (serverVersionCode == null) {
                    return;
                }
                //本地版本号
                PackageManager packageManager = mContext.getPackageManager();
                PackageInfo packInfo = null;
                try {
                    packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
                    // From API 28 the long version code is read and cast to int, and earlier
                    // releases use the int field. An update is offered only when the server code
                    // is strictly higher: local 12 with server 13 shows the dialog, while equal
                    // codes just log.
                    int currentVersionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? (int) packInfo.getLongVersionCode() : packInfo.versionCode;
                    // 值小于的时候允许升级
                    if (currentVersionCode < serverVersionCode) {
                        String newVersion = "检测到新版本: " + apkInfo.versionName;
                        String apkSize = "新版本大小: " + apkInfo.size;
                        String updateContentText = "更新内容: " + apkInfo.versionContent;
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        View apkView = LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null);
                        TextView tvVersionCode = apkView.findViewById(R.id.tv_version_code);
                        TextView tvApkSize = apkView.findViewById(R.id.tv_apk_size);
                        TextView tvUpdateContent = apkView.findViewById(R.id.tv_update_content);
                        tvVersionCode.setText(newVersion);
                        tvApkSize.setText(apkSize);
                        tvUpdateContent.setText(updateContentText);
                        builder.setView(apkView);
                        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ProgressDialog prodDialog = new ProgressDialog(mContext);
                                prodDialog.setMessage("正在下载...");
                                prodDialog.setIndeterminate(true);
                                prodDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                // 设置是否可以通过点击Back键取消
                                prodDialog.setCancelable(false);
                                // The download starts only when the url is non-empty; otherwise
                                // the tap just closes the dialog.
                                DownloadTask downloadTask = new DownloadTask(mContext, prodDialog);
                                String apkUrl = apkInfo.url;
                                if (!TextUtils.isEmpty(apkUrl)) {
                                    downloadTask.execute(apkUrl);
                                }
                            }
                        });
                        //1强制更新(默认),0非强制更新
                        builder.setCancelable(false);//设置为false的话需要强制更新
                        // Only an explicit 0 makes the dialog dismissable and adds a later button;
                        // null or any other value keeps it non-cancelable with only the update
                        // button.
                        Integer isForced = apkInfo.isForced;
                        if (isForced != null) {
                            if (isForced == 0) {
                                builder.setCancelable(true);
                                builder.setNegativeButton("下次再说", null);
                            }
                        }
                        Dialog dialog = builder.create();
                        dialog.show();
                    } else {
                        LogUtils.d(TAG, "本地版本号大于等于远程版本号");
                    }

                } catch (PackageManager.NameNotFoundException e) {
                    // If the app's own package is not found, the error is only printed and no
                    // dialog appears.
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<CommonResponse<ApkInfo>> call, Throwable t) {
                // A network failure just shows a toast, and login stays available.
                ToastUtils.showToastCentrally(mContext, getString(R.string.request_failure));
            }
        });
    }
}
