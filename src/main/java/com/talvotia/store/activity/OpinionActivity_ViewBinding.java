/*
 * Connects OpinionActivity's fields to the views in its layout through ButterKnife, and sends taps
 * on the toolbar back icon, the five iv images and tvSubmit to the activity's single
 * onViewClicked(View). The constructor looks up each view by id and stores it on the target. The
 * seven clickable views are also kept in this object so that unbind() can detach their listeners
 * later. unbind() may run only once; after it, both the activity fields and the kept views are
 * null.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class OpinionActivity_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, and a second call finds the null and throws, so a null value marks
   * a released binding.
   */
  private OpinionActivity target;

  /**
   * Each *ClickView field keeps the exact view that received a listener. unbind() clears the
   * activity's own field before it removes the listener, so that field can't be used for the
   * removal.
   */
  private View ivToolbarLeftClickView;

  private View iv1ClickView;

  private View iv2ClickView;

  private View iv3ClickView;

  private View iv4ClickView;

  private View iv5ClickView;

  private View tvSubmitClickView;

  @UiThread
  public OpinionActivity_ViewBinding(OpinionActivity target) {
    // For an activity the search root is the window's decor view, so any id in the content layout
    // can be reached. This constructor must run after setContentView, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionActivity_ViewBinding(final OpinionActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the id is missing, so a
    // layout without one of these ids fails here instead of leaving a null field.
    target.tvOpinionCount = Utils.findRequiredViewAsType(source, R.id.tvOpinionCount, "field 'tvOpinionCount'", TextView.class);
    target.rlCommonToolbar = Utils.findRequiredViewAsType(source, R.id.rl_common_toolbar, "field 'rlCommonToolbar'", RelativeLayout.class);
    // A clickable view is found once, cast to the field type in a separate step, and then reused
    // for the listener. The description names both the field and the method so the error message
    // shows both.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft' and method 'onViewClicked'");
    target.ivToolbarLeft = Utils.castView(view, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    ivToolbarLeftClickView = view;
    // Every listener passes on the tapped view, so onViewClicked must tell the seven sources apart
    // by v's id. The debouncing base class drops further taps until the main thread has finished
    // handling the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.etOpinion = Utils.findRequiredViewAsType(source, R.id.etOpinion, "field 'etOpinion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onViewClicked'");
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
    iv1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onViewClicked'");
    target.iv2 = Utils.castView(view, R.id.iv2, "field 'iv2'", ImageView.class);
    iv2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'onViewClicked'");
    target.iv3 = Utils.castView(view, R.id.iv3, "field 'iv3'", ImageView.class);
    iv3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv4, "field 'iv4' and method 'onViewClicked'");
    target.iv4 = Utils.castView(view, R.id.iv4, "field 'iv4'", ImageView.class);
    iv4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv5, "field 'iv5' and method 'onViewClicked'");
    target.iv5 = Utils.castView(view, R.id.iv5, "field 'iv5'", ImageView.class);
    iv5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // etNum has no click handler, so it is bound with the one-step typed lookup.
    target.etNum = Utils.findRequiredViewAsType(source, R.id.etNum, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionActivity target = this.target;
    // Stops a second release. The local copy lets the activity fields be cleared after this.target
    // has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpinionCount = null;
    target.rlCommonToolbar = null;
    target.ivToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.etOpinion = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.etNum = null;
    target.tvSubmit = null;

    // Setting the listener to null removes the forwarding listener, so a tap after unbind can no
    // longer reach the released activity.
    ivToolbarLeftClickView.setOnClickListener(null);
    ivToolbarLeftClickView = null;
    iv1ClickView.setOnClickListener(null);
    iv1ClickView = null;
    iv2ClickView.setOnClickListener(null);
    iv2ClickView = null;
    iv3ClickView.setOnClickListener(null);
    iv3ClickView = null;
    iv4ClickView.setOnClickListener(null);
    iv4ClickView = null;
    iv5ClickView.setOnClickListener(null);
    iv5ClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
  }
}
