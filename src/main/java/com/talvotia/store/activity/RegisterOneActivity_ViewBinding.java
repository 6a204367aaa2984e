/*
 * Wires RegisterOneActivity's view fields and click handling to a view tree, and later undoes that
 * wiring. The constructor looks up each required view by id, assigns it into the activity's
 * package-visible fields, and puts a debounced click listener on five of them. All five listeners
 * forward to the same target.onClick(v). Those five views are also kept in private fields so that
 * unbind can detach their listeners. unbind clears the activity's fields and those listeners, and
 * it can succeed only once per binding object.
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
import com.talvotia.store.view.ClearEditText;

public class RegisterOneActivity_ViewBinding implements Unbinder {

   /**
    * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
    * detected.
    */
   private RegisterOneActivity target;

   /**
    * This field and the other View fields keep only the views that got a listener, because unbind
    * must reach them again after the activity's own fields are nulled.
    */
   private View etShopAreaView;


   private View btnNextView;


   private View ivCodeView;

   private View toMapView;

   public RegisterOneActivity_ViewBinding(RegisterOneActivity target) {
      // Uses the window's decor view as the search root, so the activity must already have called
      // setContentView; otherwise every required lookup fails.
      this(target, target.getWindow().getDecorView());
   }

   public RegisterOneActivity_ViewBinding(final RegisterOneActivity target, View source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
      // another type, and the quoted text names the field in that message.
      target.mEtShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'mEtShopName'", ClearEditText.class);
      target.mEtShopOwnerName = Utils.findRequiredViewAsType(source, R.id.et_shop_owner_name, "field 'mEtShopOwnerName'", ClearEditText.class);
      target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ClearEditText.class);
      // Fetched first as a plain View because this one view both fills a field and gets a
      // listener; castView then checks that it is an EditText.
      view = Utils.findRequiredView(source, R.id.et_shop_area, "field 'mEtShopArea' and method 'onClick'");
      target.mEtShopArea = Utils.castView(view, R.id.et_shop_area, "field 'mEtShopArea'", EditText.class);
      this.etShopAreaView = view;
      // Butter Knife's debouncing listener drops a click that arrives before its pending re-enable
      // has run, so a quick double tap reaches onClick once; the activity must tell the five
      // sources apart by v.getId().
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.mEtShopDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_shop_detail_address, "field 'mEtShopDetailAddress'", ClearEditText.class);
      view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
      target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
      this.btnNextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", ClearEditText.class);
      view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'mTvGetVerifyCode' and method 'onClick'");
      target.mTvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'mTvGetVerifyCode'", TextView.class);
      this.tvGetVerifyCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.hadLocationInfo = Utils.findRequiredViewAsType(source, R.id.had_location_info, "field 'hadLocationInfo'", TextView.class);
      target.etImgeCode = Utils.findRequiredViewAsType(source, R.id.etImgeCode, "field 'etImgeCode'", EditText.class);
      view = Utils.findRequiredView(source, R.id.ivCode, "field 'ivCode' and method 'onClick'");
      target.ivCode = Utils.castView(view, R.id.ivCode, "field 'ivCode'", ImageView.class);
      this.ivCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.tvGetImge = Utils.findRequiredViewAsType(source, R.id.tvGetImge, "field 'tvGetImge'", TextView.class);
      // This view gets only a click handler and fills no activity field, so unbind has nothing on
      // target to clear for it.
      view = Utils.findRequiredView(source, R.id.to_map_view, "method 'onClick'");
      this.toMapView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
   }

   @Override
   public void unbind() {
      RegisterOneActivity target = this.target;
      // A second call throws instead of silently doing nothing, so each binding must be unbound
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Nulling the fields lets the activity drop its references to the old view tree, and any
      // later use of them fails fast with a NullPointerException.
      target.mEtShopName = null;
      target.mEtShopOwnerName = null;
      target.mEtPhone = null;
      target.mEtShopArea = null;
      target.mEtShopDetailAddress = null;
      target.mBtnNext = null;
      target.mEtVerifyCode = null;
      target.mTvGetVerifyCode = null;
      target.hadLocationInfo = null;
      target.etImgeCode = null;
      target.ivCode = null;
      target.tvGetImge = null;

      // Removing each listener breaks the link from the view to the anonymous listener, which
      // holds the activity.
      etShopAreaView.setOnClickListener(null);
      etShopAreaView = null;

      btnNextView.setOnClickListener(null);
      btnNextView = null;

      tvGetVerifyCodeView.setOnClickListener(null);
      tvGetVerifyCodeView = null;

      ivCodeView.setOnClickListener(null);
      ivCodeView = null;

      toMapView.setOnClickListener(null);
      toMapView = null;
   }
   /**
    * Holds the verify-code text view so unbind can remove its listener; it is assigned in the
    * constructor like the other View fields.
    */
   private View tvGetVerifyCodeView;

}
