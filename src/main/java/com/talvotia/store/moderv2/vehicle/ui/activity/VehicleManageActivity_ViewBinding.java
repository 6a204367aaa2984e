/*
 * Connects VehicleManageActivity to its layout: the constructor looks up each bound view by id
 * under the source view, stores it in the matching activity field, and sends clicks from the
 * right-text, select-all, confirm and four tab buttons to the activity's onViewClicked. Every
 * click view is kept in its own field here so that unbind can detach its listener later. unbind
 * undoes the constructor, nulling the activity's fields and this object's references before the
 * superclass unbinds, and may run only once.
 */
package com.talvotia.store.moderv2.vehicle.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;
import com.talvotia.store.base.activity.BaseMVPActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VehicleManageActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private VehicleManageActivity target;

  private View rightTextBtnView;
  private View selectAllView;
  private View editBtnView;
  private View waitShelfBtnView;
  private View alreadyShelfBtnView;
  private View leaseBtnView;
  private View overdueBtnView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  public VehicleManageActivity_ViewBinding(VehicleManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VehicleManageActivity_ViewBinding(final VehicleManageActivity target, View source) {
    // The superclass binds first, before any field here is set.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method if the id is not in the
    // layout, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.right_text_btn, "field 'mRightTextBtn' and method 'onViewClicked'");
    target.mRightTextBtn = Utils.castView(view, R.id.right_text_btn, "field 'mRightTextBtn'", TextView.class);
    rightTextBtnView = view;
    // Clicks go to onViewClicked, which switches on the view id; the debouncing listener drops
    // clicks that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only restyled or filled by the activity, so they get no listener and no
    // saved reference here.
    target.mWaitShelfTv = Utils.findRequiredViewAsType(source, R.id.wait_shelf_tv, "field 'mWaitShelfTv'", TextView.class);
    target.mWaitShelfLine = Utils.findRequiredViewAsType(source, R.id.wait_shelf_line, "field 'mWaitShelfLine'", FrameLayout.class);
    target.mAlreadyShelfTv = Utils.findRequiredViewAsType(source, R.id.already_shelf_tv, "field 'mAlreadyShelfTv'", TextView.class);
    target.mAlreadyShelfLine = Utils.findRequiredViewAsType(source, R.id.already_shelf_line, "field 'mAlreadyShelfLine'", FrameLayout.class);
    target.mLeaseTv = Utils.findRequiredViewAsType(source, R.id.lease_tv, "field 'mLeaseTv'", TextView.class);
    target.mLeaseLine = Utils.findRequiredViewAsType(source, R.id.lease_line, "field 'mLeaseLine'", FrameLayout.class);
    target.mOverdueTv = Utils.findRequiredViewAsType(source, R.id.overdue_tv, "field 'mOverdueTv'", TextView.class);
    target.mOverdueLine = Utils.findRequiredViewAsType(source, R.id.overdue_line, "field 'mOverdueLine'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Bound as a plain View, since the activity only changes its visibility.
    target.mBottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectAll' and method 'onViewClicked'");
    target.mSelectAll = Utils.castView(view, R.id.select_all, "field 'mSelectAll'", ImageView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_btn, "field 'mEditBtn' and method 'onViewClicked'");
    target.mEditBtn = Utils.castView(view, R.id.edit_btn, "field 'mEditBtn'", TextView.class);
    editBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab buttons have no activity field; only their click listener is wired, and the view is
    // saved here so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.wait_shelf_btn, "method 'onViewClicked'");
    waitShelfBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.already_shelf_btn, "method 'onViewClicked'");
    alreadyShelfBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lease_btn, "method 'onViewClicked'");
    leaseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.overdue_btn, "method 'onViewClicked'");
    overdueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran; a second call throws instead of failing on cleared
    // fields.
    VehicleManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding on to its views after unbinding.
    target.mRightTextBtn = null;
    target.mWaitShelfTv = null;
    target.mWaitShelfLine = null;
    target.mAlreadyShelfTv = null;
    target.mAlreadyShelfLine = null;
    target.mLeaseTv = null;
    target.mLeaseLine = null;
    target.mOverdueTv = null;
    target.mOverdueLine = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mBottomLayout = null;
    target.mSelectAll = null;
    target.mEditBtn = null;

    // Each saved click view loses its listener, which also drops that listener's reference to the
    // activity.
    rightTextBtnView.setOnClickListener(null);
    rightTextBtnView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    editBtnView.setOnClickListener(null);
    editBtnView = null;
    waitShelfBtnView.setOnClickListener(null);
    waitShelfBtnView = null;
    alreadyShelfBtnView.setOnClickListener(null);
    alreadyShelfBtnView = null;
    leaseBtnView.setOnClickListener(null);
    leaseBtnView = null;
    overdueBtnView.setOnClickListener(null);
    overdueBtnView = null;

    // The superclass unbinds last, after everything this class set up has been cleared.
    super.unbind();
  }
}
