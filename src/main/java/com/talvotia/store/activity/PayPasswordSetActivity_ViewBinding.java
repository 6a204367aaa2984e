/*
 * Binds PayPasswordSetActivity's annotated fields to the views in its layout. It routes clicks on
 * the get-code text, the submit button and the captcha image to the activity's onClick. The
 * constructor does all lookups against the given root view. unbind reverses them once, nulling the
 * fields and detaching the three listeners whose views it kept.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class PayPasswordSetActivity_ViewBinding implements Unbinder {
  private PayPasswordSetActivity target;

  private View view7f090081;

  private View view7f09019b;

  private View view7f090374;

  public PayPasswordSetActivity_ViewBinding(PayPasswordSetActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public PayPasswordSetActivity_ViewBinding(final PayPasswordSetActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing from the layout or the view has another type,
    // so a layout change fails at bind time rather than later at use.
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mEtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'mEtConfirmPwd'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    view7f090374 = view;
    // Debouncing listeners ignore rapid repeat clicks, so a quick double tap on get-code starts
    // one countdown and one SMS request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onClick'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    view7f090081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etImgeCode = Utils.findRequiredViewAsType(source, R.id.etImgeCode, "field 'etImgeCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivCode, "field 'ivCode' and method 'onClick'");
    target.ivCode = Utils.castView(view, R.id.ivCode, "field 'ivCode'", ImageView.class);
    view7f09019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGetImge = Utils.findRequiredViewAsType(source, R.id.tvGetImge, "field 'tvGetImge'", TextView.class);
  }

  @Override
  public void unbind() {
    PayPasswordSetActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPwd = null;
    target.mEtConfirmPwd = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mBtn = null;
    target.etImgeCode = null;
    target.ivCode = null;
    target.tvGetImge = null;

    // Listeners are detached through the kept view references, since the target's fields were
    // nulled just above.
    view7f090374.setOnClickListener(null);
    view7f090374 = null;
    view7f090081.setOnClickListener(null);
    view7f090081 = null;
    view7f09019b.setOnClickListener(null);
    view7f09019b = null;
  }
}
