/*
 * Lets a signed-in user set a six-digit payment password in three server steps. First it fetches a
 * captcha image under a random numeric key. Then it requests an SMS code by sending the typed
 * captcha with that key. Last, it submits the salted MD5 of the password together with the SMS
 * code. The key lives in strCode and is set only after an image has loaded, so the SMS request is
 * refused until then; mCountDownTimer runs a one-minute countdown on the get-code text, is reset
 * early when the SMS request fails, and is cancelled in onDestroy.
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
import com.talvotia.store.config.MyApplication;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.network.CustomCallback;
import com.talvotia.store.util.DialogUtils;
import com.talvotia.store.util.DisplayUtil;
import com.talvotia.store.util.Md5Utils;
import com.talvotia.store.util.RegexUtils;
import com.talvotia.store.util.StatusBarUtil;
import com.talvotia.store.util.TextViewUtils;
import com.talvotia.store.util.ToastUtils;
import com.talvotia.store.view.LoadingDialog;
import com.talvotia.store.view.MyCountDownTimer;

import java.io.IOException;
import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayPasswordSetActivity extends BaseActivity {

    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText mEtConfirmPwd;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.btn)
    Button mBtn;
    @BindView(R.id.etImgeCode)
    EditText etImgeCode;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.tvGetImge)
    TextView tvGetImge;

    /**
     * Created fresh for every SMS request and null until the first one, which is why onDestroy
     * checks it before cancelling.
     */
    private MyCountDownTimer mCountDownTimer;
    /**
     * Captcha text as typed, captured when get-code is tapped and sent alongside strCode.
     */
    private String etCode;
    /**
     * Digits only, so each captcha key is 17 decimal characters, for example 40917735520184673.
     */
    private String[] chars = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    /**
     * Key of the captcha image on screen: empty until the first image loads, and left at the
     * previous key if a later load throws.
     */
    private String strCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_password_set);
        ButterKnife.bind(this);
        setBar();
        // Loads the first captcha at once so the user can type it before asking for an SMS code.
        imageVerifyCode();

    }

    private void imageVerifyCode() {
        // Clears any earlier answer, because it belonged to the previous image.
        etImgeCode.setText("");
        DialogUtils.showLoadingDialog(this);
        StringBuilder codeRandom = new StringBuilder();
        Random random = new Random();
        StringBuilder append = new StringBuilder().append("storeUser/image/image-verify-code/");
        //长度设置为17
        for (int i = 0; i < 17; i++) {
            codeRandom.append(chars[random.nextInt(chars.length)]);
        }
        // The request path is the fixed prefix plus the key, for example
        // storeUser/image/image-verify-code/40917735520184673; the same key is later sent with the
        // typed captcha in the SMS request.
        ApiClient.getApiService().imageVerifyCode(append.append(codeRandom.toString()).toString()).enqueue(new CustomCallback<ResponseBody>(this, null) {
            @Override
            public void onSuccessful(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.body();

                byte[] bytes = new byte[0];
                try {
                    // Reads the whole body into memory; an IOException here skips both the image
                    // and the key update.
                    bytes = body.bytes();
                    Glide.with(PayPasswordSetActivity.this).load(bytes).error(R.mipmap.ic_launcher).into(ivCode);
                    // The key is stored only after the image is handed to Glide, so an empty
                    // strCode means no captcha has arrived yet.
                    strCode = codeRandom.toString();

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void setBar() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        StatusBarUtil.setLightStatusBar(this, true);
        ImageView iv_toolbar_left = findViewById(R.id.iv_toolbar_left);
        TextView tv_toolbar_title = (TextView) findViewById(R.id.tv_toolbar_title);
        RelativeLayout rl_common_toolbar = (RelativeLayout) findViewById(R.id.rl_common_toolbar);

        iv_toolbar_left.setImageResource(R.mipmap.back_left);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_toolbar_left.getLayoutParams();

        // Gives the back arrow a 6 dp left margin, converted to pixels before being set on the
        // layout params.
        layoutParams.leftMargin = DisplayUtil.dip2px(this, 6);

        iv_toolbar_left.setLayoutParams(layoutParams);

        tv_toolbar_title.setTextColor(getResources().getColor(R.color.black_light));

        tv_toolbar_title.setText("修改密码");

        rl_common_toolbar.setBackgroundColor(getResources().getColor(R.color.white));

        iv_toolbar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * One handler for three views, told apart by id: tapping the captcha image fetches a new one,
     * get-code requests an SMS, and the button submits the password.
     */
    @OnClick({R.id.tv_get_code, R.id.btn,R.id.ivCode})
    void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ivCode:
                imageVerifyCode();
                break;
            case R.id.tv_get_code:
                // Refuse when no captcha has loaded, since the SMS request needs its key.
                if (TextUtils.isEmpty(strCode)){
                    ToastUtils.showToastCentrally(this, "图形验证码获取异常");
                    return;
                }
                // Trimmed so stray spaces around the typed captcha are not sent.
                etCode = etImgeCode.getText().toString().trim();
                if (TextUtils.isEmpty(etCode)) {
                    ToastUtils.showToastCentrally(this, "图形验证码不能为空");
                    return;
                }
                getPayPasswordSmsCode();
                break;
            case R.id.btn:
                setPayPassword();
                break;
        }
    }

    private void getPayPasswordSmsCode() {
        LoadingDialog dialog = new LoadingDialog.Builder(mContext).create();
        dialog.show();

        // The countdown starts before the response arrives, 60000 ms in 1000 ms ticks, so the
        // button shows it at once; the failure branches below undo it.
        mCountDownTimer = new MyCountDownTimer(60000, 1000, mTvGetCode, "#FF6347", "#ffffff", "s", "重新获取");
        mCountDownTimer.start();
        ApiClient.getApiService().sendMessageCodeWhenChangePayPassword(etCode,strCode)
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        dialog.dismiss();
                        CommonResponse body = response.body();

                        // Retrofit gives a null body for an unsuccessful HTTP status. The
                        // countdown is cancelled and onFinish is called directly, so the button
                        // resets now instead of after 60 s.
                        if (null == body) {
                            mCountDownTimer.cancel();
                            mCountDownTimer.onFinish();
                            return;
                        }
                        // Any of these three codes counts as sent; every other code shows the
                        // server's message and resets the button the same way.
                        if (body.getCode() == 200 ||  body.getCode() == 700 ||  body.getCode() ==701 ){
                            ToastUtils.showToastCentrally(mContext, "验证码获取成功");
                        }else{
                            ToastUtils.showToastCentrally(mContext, body.getMsg());
                            mCountDownTimer.cancel();
                            mCountDownTimer.onFinish();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                        // Network or conversion error: the same reset as an unsuccessful code,
                        // plus a generic failure toast.
                        dialog.dismiss();
                        ToastUtils.showToastCentrally(mContext, getString(R.string.request_failure));
                        mCountDownTimer.cancel();
                        mCountDownTimer.onFinish();
                    }
                });
    }

    /*
     * API OPERATE 设置支付密码
     * */
    private void setPayPassword() {

        //支付密码
        String payPwd = TextViewUtils.getTextInput(mEtPwd);

        // Checks run in order and stop at the first failure: empty password, wrong format,
        // mismatch with the confirmation, then empty SMS code.
        if (TextUtils.isEmpty(payPwd)) {
            ToastUtils.showToastCentrally(mContext, "请输入支付密码");
            return;
        }

        // The pattern accepts exactly six ASCII digits, so 12345 and 12a456 both stop here.
        if (RegexUtils.textFormatIsWrong(payPwd, "^[0-9]{6}$")) {
            ToastUtils.showToastCentrally(mContext, "您输入的支付密码格式有误");
            return;
        }

        //确认密码
        String payConfirmPwd = TextViewUtils.getTextInput(mEtConfirmPwd);

        // The empty case was rejected above, so a blank confirmation can only fail this
        // comparison.
        if (!TextUtils.equals(payPwd, payConfirmPwd)) {
            ToastUtils.showToastCentrally(mContext, "您两次输入的密码不一致");
            return;
        }

        //验证码
        String strCode = TextViewUtils.getTextInput(mEtCode);

        // This local strCode is the SMS code the user typed, and it hides the captcha-key field of
        // the same name inside this method.
        if (TextUtils.isEmpty(strCode)) {
            ToastUtils.showToastCentrally(mContext, "请输入验证码");
            return;
        }

        // Only the result of md5WithSalt is sent; the salt is the stored user phone number with a
        // fixed suffix appended.
        String finalPayPassword = Md5Utils.md5WithSalt(payPwd, MyApplication.getInstance().getUserPhone() + "electric");

        LoadingDialog dialog = new LoadingDialog.Builder(mContext).create();

        dialog.show();

        // The captcha is not part of this call; only the SMS code goes with the hashed password.
        ApiClient.getApiService().setPayPassword(finalPayPassword, strCode)
                .enqueue(new BaseCallback<CommonResponse>(mContext, dialog) {
                    @Override
                    public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                        // On success the screen closes right after the toast.
                        ToastUtils.showToastCentrally(mContext, "操作成功");
                        finish();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The guard is needed because no timer exists unless an SMS was requested; cancelling
        // stops further ticks once the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
