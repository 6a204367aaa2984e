/*
 * Connects ResetPwdActivity's annotated fields to views under a root view. Clicks on four of them,
 * the SMS code request view, the reset button, the toolbar back icon and the image code, go to the
 * activity's onClick through debouncing listeners. The other views are only looked up and typed.
 * The one-argument constructor uses the window's decor view as the root. unbind clears every field
 * and listener, after which it cannot be called again.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;
import com.talvotia.store.view.ClearEditText;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  /**
   * One reference per clickable view, kept so unbind can remove its listener.
   */
  private View getVerifyCodeView;
  private View resetPwdView;
  private View toolbarLeftView;
  private View ivCodeView;

  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ClearEditText.class);
    // Each clickable view is found, cast to its field type and given a listener. A missing id or a
    // wrong view type fails here, at bind time, rather than on first use.
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'mTvGetVerifyCode' and method 'onClick'");
    target.mTvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'mTvGetVerifyCode'", TextView.class);
    getVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", ClearEditText.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
    target.mEtConfirmNewPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_new_pwd, "field 'mEtConfirmNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_rest_pwd, "field 'mBtnResetPwd' and method 'onClick'");
    target.mBtnResetPwd = Utils.castView(view, R.id.btn_rest_pwd, "field 'mBtnResetPwd'", Button.class);
    resetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft' and method 'onClick'");
    target.ivToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rlCommonToolbar = Utils.findRequiredViewAsType(source, R.id.rl_common_toolbar, "field 'rlCommonToolbar'", RelativeLayout.class);
    target.etImgeCode = Utils.findRequiredViewAsType(source, R.id.etImgeCode, "field 'etImgeCode'", EditText.class);
    // A tap on the image code view reaches onClick, which loads a new image code.
    view = Utils.findRequiredView(source, R.id.ivCode, "field 'ivCode' and method 'onClick'");
    target.ivCode = Utils.castView(view, R.id.ivCode, "field 'ivCode'", ImageView.class);
    ivCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvGetImge is bound but gets no click listener.
    target.tvGetImge = Utils.findRequiredViewAsType(source, R.id.tvGetImge, "field 'tvGetImge'", TextView.class);
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    // Throws on a second call, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mTvGetVerifyCode = null;
    target.mEtVerifyCode = null;
    target.mEtNewPwd = null;
    target.mEtConfirmNewPwd = null;
    target.mBtnResetPwd = null;
    target.ivToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.rlCommonToolbar = null;
    target.etImgeCode = null;
    target.ivCode = null;
    target.tvGetImge = null;

    // Each listener captures target, so the listeners are removed along with the fields.
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    resetPwdView.setOnClickListener(null);
    resetPwdView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
  }
}
