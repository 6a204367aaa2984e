/*
 * Connects ScanQrCodeActivity's views and clicks to its layout. The constructor looks up the
 * required views and stores them in the activity's fields. It also gives each of the three buttons
 * a debouncing listener that forwards to onViewClicked. unbind undoes all of this and clears the
 * target.
 */
package com.talvotia.store.moderv2.home.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.talvotia.store.R;
import com.talvotia.store.base.activity.BaseMVPActivity_ViewBinding;

public class ScanQrCodeActivity_ViewBinding extends BaseMVPActivity_ViewBinding {
  private ScanQrCodeActivity target;

  /**
   * The button views are kept so unbind can detach their listeners later.
   */
  private View selectAlbumBtnView;

  private View llHandeInputView;

  private View llFlashlightView;

  public ScanQrCodeActivity_ViewBinding(ScanQrCodeActivity target) {
    // Without an explicit root view, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ScanQrCodeActivity_ViewBinding(final ScanQrCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted description names the field in the error thrown if the view is missing or has the
    // wrong type.
    target.mDbvCustom = Utils.findRequiredViewAsType(source, R.id.dbv_custom, "field 'mDbvCustom'", DecoratedBarcodeView.class);
    target.ivScanLight = Utils.findRequiredViewAsType(source, R.id.ivScanLight, "field 'ivScanLight'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.select_album_btn, "method 'onViewClicked'");
    selectAlbumBtnView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap cannot finish the activity
    // or toggle the torch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llHandeInput, "method 'onViewClicked'");
    llHandeInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFlashlight, "method 'onViewClicked'");
    llFlashlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScanQrCodeActivity target = this.target;
    // A second unbind call fails fast because target was nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDbvCustom = null;
    target.ivScanLight = null;

    selectAlbumBtnView.setOnClickListener(null);
    selectAlbumBtnView = null;
    llHandeInputView.setOnClickListener(null);
    llHandeInputView = null;
    llFlashlightView.setOnClickListener(null);
    llFlashlightView = null;

    // The base class clears its own bindings only after this subclass has released its views.
    super.unbind();
  }
}
