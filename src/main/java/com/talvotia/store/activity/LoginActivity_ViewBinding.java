/*
 * Connects LoginActivity's phone, password, checkbox and service-agreement views to its fields.
 * Clicks on the login button, the apply link and the reset-password link all go to one onClick
 * method through debouncing listeners. The three click views are kept so unbind can clear their
 * listeners along with the fields. Binding fails if any required id is missing from the source
 * view, and unbind fails on a second call.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;
import com.talvotia.store.view.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginView;
  private View applyView;
  private View restPwdView;

  /**
   * Binds against the window's decor view, so the layout must be set before this constructor runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The phone field must be a ClearEditText; a plain EditText under et_phone would fail the type
    // check.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ClearEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
    target.mTvServiceAgreement = Utils.findRequiredViewAsType(source, R.id.tv_service_agreement, "field 'mTvServiceAgreement'", TextView.class);
    // All three click sources call the same target.onClick, which has to tell them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_to_be_service_station, "method 'onClick'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rest_pwd, "method 'onClick'");
    restPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The first unbind clears target, so any later call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mCheckBox = null;
    target.mTvServiceAgreement = null;

    // Each stored click view has its listener removed so the activity is no longer reachable
    // through them.
    loginView.setOnClickListener(null);
    loginView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    restPwdView.setOnClickListener(null);
    restPwdView = null;
  }
}
