/*
 * Lets a user set a new login password for a phone number. On open, and on each tap of the image,
 * it loads an image code keyed by a fresh 17-digit random number and keeps that key in strCode
 * once the image arrives. Requesting an SMS code needs that key and the typed image code, and it
 * starts a 60-second countdown that is reset if the request fails. The reset checks the phone, the
 * SMS code and the new password, then salts and hashes the password before calling forgetPassword.
 */
package com.talvotia.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.network.CustomCallback;
import com.talvotia.store.util.DialogUtils;
import com.talvotia.store.util.Md5Utils;
import com.talvotia.store.util.RegexUtils;
import com.talvotia.store.util.TextViewUtils;
import com.talvotia.store.util.ToastUtils;
import com.talvotia.store.view.ClearEditText;
import com.talvotia.store.view.LoadingDialog;
import com.talvotia.store.view.MyCountDownTimer;

import java.io.IOException;
import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改登录密码
 */
public class ResetPwdActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.tv_get_verify_code)
    TextView mTvGetVerifyCode;
    @BindView(R.id.et_verify_code)
    ClearEditText mEtVerifyCode;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.et_confirm_new_pwd)
    EditText mEtConfirmNewPwd;
    @BindView(R.id.btn_rest_pwd)
    Button mBtnResetPwd;
    private MyCountDownTimer mCountDownTimer;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rl_common_toolbar)
    RelativeLayout rlCommonToolbar;
    @BindView(R.id.etImgeCode)
    EditText etImgeCode;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.tvGetImge)
    TextView tvGetImge;
    /**
     * strCode holds the key of the image last loaded and etCode the image code typed for it; both
     * are sent with the SMS request.
     */
    private String strCode;
    private String etCode;
    /**
     * Digit alphabet for the random key; each of the 17 picks is uniform over these ten entries.
     */
    private String[] chars = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        ButterKnife.bind(this);
        setBar("修改密码");
        imageVerifyCode();
    }

    /**
     * Clears the typed image code and appends a new key to the request path, for example
     * storeUser/image/image-verify-code/ followed by 17 digits such as 04917283650192837.
     */
    private void imageVerifyCode() {
        etImgeCode.setText("");
        DialogUtils.showLoadingDialog(ResetPwdActivity.this);
        StringBuilder url = new StringBuilder("storeUser/image/image-verify-code/");
        //生成17位随机数字码
        final StringBuilder codeRandom = new StringBuilder();
        Random rand = new Random();
        for (int i = 0; i < 17; i++) {
            codeRandom.append(chars[rand.nextInt(chars.length)]);
        }
        url.append(codeRandom.toString());
        ApiClient.getApiService().imageVerifyCode(url.toString()).enqueue(new CustomCallback<ResponseBody>(this, null) {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.body();
                try {
                    byte[] bytes = body.bytes();
                    Glide.with(ResetPwdActivity.this).load(bytes).error(R.mipmap.ic_launcher).into(ivCode);
                    //图片验证码
                    strCode = codeRandom.toString();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setBar() {
        ivToolbarLeft.setImageResource(R.mipmap.tool_bar_left);
        tvToolbarTitle.setText("修改密码");
        tvToolbarTitle.setTextColor(getResources().getColor(R.color.white));
        rlCommonToolbar.setBackgroundColor(getResources().getColor(R.color.appcolor));
    }

    @OnClick({R.id.tv_get_verify_code, R.id.btn_rest_pwd,R.id.iv_toolbar_left, R.id.ivCode})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCode:
                imageVerifyCode();
                break;
            case R.id.tv_get_verify_code:
                // The image key and the typed code must both exist before an SMS code is
                // requested, since the request sends them together.
                if (TextUtils.isEmpty(strCode)){
                    ToastUtils.showToastCentrally(this, "图形验证码获取异常");
                    return;
                }
                etCode = etImgeCode.getText().toString().trim();
                if (TextUtils.isEmpty(etCode)){
                    ToastUtils.showToastCentrally(this, "图形验证码不能为空");
                    return;
                }
                getVerifyCode();
                break;
            case R.id.btn_rest_pwd:
                resetPwd();
                break;
            case R.id.iv_toolbar_left:
                finish();
                break;
            default:
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        // If the phone passes validation, this shows a loading dialog, starts the countdown and
        // calls sendMessageCode with the value 1 plus the typed image code and its key. The
        // countdown starts before the reply arrives.
        String userPhone = TextViewUtils.getTextInput(mEtPhone);
        if (TextUtils.isEmpty(userPhone)) {
            ToastUtils.showToastCentrally(mContext, "请输入手机号码");
        } else if (RegexUtils.textFormatIsWrong(userPhone,
                "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$")) {
            // The pattern accepts 11 digits: a 1, then a digit from 3 to 9, then eight more. So
            // 13812345678 passes and 12812345678 is rejected.
            ToastUtils.showToastCentrally(mContext, "手机号码格式有误");
        } else {
            final LoadingDialog loadingDialog = new LoadingDialog.Builder(mContext).create();
            loadingDialog.show();
            // 60 * 1000 ms in total with a 1000 ms tick counts 60 seconds on mTvGetVerifyCode.
            mCountDownTimer = new MyCountDownTimer(60 * 1000, 1000, mTvGetVerifyCode, "#FF6347", "#ffffff", "s", "重新获取");
            mCountDownTimer.start();
            ApiClient.getApiService().sendMessageCode(userPhone, 1,etCode,strCode).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    loadingDialog.dismiss();
                    CommonResponse body = response.body();
                    if (body == null) {
                        // cancel stops the ticks, and calling onFinish directly runs the
                        // end-of-countdown handling at once so the view is ready for another try.
                        // The same pair runs for a null body, for any code other than 200, 700 or
                        // 701, and on network failure.
                        mCountDownTimer.cancel();
                        mCountDownTimer.onFinish();
                        return;
                    }
                    // Codes 200, 700 and 701 all count as a sent code and leave the countdown
                    // running.
                    if (body.getCode() == 200 || body.getCode() == 700 || body.getCode() == 701) {
                        ToastUtils.showToastCentrally(mContext, "验证码获取成功");
                    } else {
                        ToastUtils.showToastCentrally(mContext, body.getMsg());
                        mCountDownTimer.cancel();
                        mCountDownTimer.onFinish();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable throwable) {
                    loadingDialog.dismiss();
                    ToastUtils.showToastCentrally(mContext, getString(R.string.request_failure));
                    mCountDownTimer.cancel();
                    mCountDownTimer.onFinish();
                }
            });
        }
    }

    /**
     * 重置密码
     */
    private void resetPwd() {
        // Checks run in order and stop at the first failure with a toast: phone present, phone
        // format, SMS code present, new password present, password format, then confirmation
        // equal.
        String userPhone = TextViewUtils.getTextInput(mEtPhone);
        if (TextUtils.isEmpty(userPhone)) {
            ToastUtils.showToastCentrally(mContext, "请输入手机号码");
            return;
        }
        if (RegexUtils.textFormatIsWrong(userPhone,
                "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$")) {
            ToastUtils.showToastCentrally(mContext, "手机号码格式有误");
            return;
        }
        String verifyCode = TextViewUtils.getTextInput(mEtVerifyCode);
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToastCentrally(mContext, "请输入验证码");
            return;
        }
        String newPwd = TextViewUtils.getTextInput(mEtNewPwd);
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.showToastCentrally(mContext, "请输入新密码");
            return;
        }
        // The password must be 8 to 16 letters or digits and not all digits or all letters.
        // abc12345 passes, while 12345678, abcdefgh and the seven-character abc1234 are rejected.
        if (RegexUtils.textFormatIsWrong(newPwd, "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$")) {
            ToastUtils.showToastCentrally(mContext, "您输入的新密码格式有误");
            return;
        }
        String confirmNewPwd = TextViewUtils.getTextInput(mEtConfirmNewPwd);
        if (!TextUtils.equals(newPwd, confirmNewPwd)) {
            ToastUtils.showToastCentrally(mContext, "您两次输入的密码不一致");
            return;
        }
        // The salt is the phone number followed by electric, so the same password hashes
        // differently for each phone.
        String md5Pwd = Md5Utils.md5WithSalt(newPwd, userPhone + "electric");
        LoadingDialog loadingDialog = new LoadingDialog.Builder(mContext).create();
        loadingDialog.show();
        ApiClient.getApiService().forgetPassword(userPhone, 1, md5Pwd, verifyCode).enqueue(new BaseCallback<CommonResponse>(mContext, loadingDialog) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                ToastUtils.showToastCentrally(mContext, "密码重置成功,请登录");
                // The screen closes only on success; the loading dialog is handed to BaseCallback
                // rather than dismissed here.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer touch mTvGetVerifyCode after destruction; the
        // null check covers the case where no SMS code was requested.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
