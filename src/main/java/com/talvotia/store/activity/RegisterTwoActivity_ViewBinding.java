/*
 * Binds RegisterTwoActivity's image, label and button fields from a layout root, and attaches
 * debounced click listeners to the nine controls that act. There are four picture slots: shop, ID
 * front, ID back and hand-held ID front. Each slot has a display ImageView and an add and a delete
 * ImageView, and the three ID slots also have a TextView. The apply button is the ninth clickable
 * view. Every listener calls the activity's single onClick(View), and each clickable view is
 * remembered here so that unbind can detach it before clearing the activity's fields.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class RegisterTwoActivity_ViewBinding implements Unbinder {

   /**
    * Non-null from construction until unbind; unbind reads and clears it first, so calling unbind
    * twice throws.
    */
   private RegisterTwoActivity target;

   /**
    * The nine View fields from here down keep the clickable views only. Display-only images and
    * labels need no cleanup beyond nulling the activity field.
    */
   private View addShopPicView;

   private View deleteShopPicView;

   private View addIdFrontPicView;

   private View deleteIdFrontPicView;

   private View addIdBackPicView;

   private View deleteIdBackPicView;

   private View addHandIdFrontPicView;

   private View deleteHandIdFrontPicView;

   private View applyNowView;

   public RegisterTwoActivity_ViewBinding(RegisterTwoActivity target) {
      // Searches from the decor view, so the activity's content view must already be set; any one
      // of the sixteen required ids missing makes construction throw.
      this(target, target.getWindow().getDecorView());
   }

   public RegisterTwoActivity_ViewBinding(final RegisterTwoActivity target, View source) {
      this.target = target;

      View view;
      // A display-only image, so it is looked up and type-checked in one call and gets no
      // listener.
      target.mIvShopPic = Utils.findRequiredViewAsType(source, R.id.iv_shop_pic, "field 'mIvShopPic'", ImageView.class);
      // The message string covers both the field and the handler, so a missing view reports both
      // uses.
      view = Utils.findRequiredView(source, R.id.iv_add_shop_pic, "field 'mIvAddShopPic' and method 'onClick'");
      target.mIvAddShopPic = Utils.castView(view, R.id.iv_add_shop_pic, "field 'mIvAddShopPic'", ImageView.class);
      this.addShopPicView = view;
      // The debounced listener collapses rapid repeat taps on the add control into one onClick
      // call.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      // The add and delete controls share target.onClick, so the activity chooses the action from
      // v.getId(); a new control needs both a listener here and a case there.
      view = Utils.findRequiredView(source, R.id.iv_delete_shop_pic, "field 'mIvDeleteShopPic' and method 'onClick'");
      target.mIvDeleteShopPic = Utils.castView(view, R.id.iv_delete_shop_pic, "field 'mIvDeleteShopPic'", ImageView.class);
      this.deleteShopPicView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.mIvIdFrontPic = Utils.findRequiredViewAsType(source, R.id.iv_id_front_pic, "field 'mIvIdFrontPic'", ImageView.class);
      view = Utils.findRequiredView(source, R.id.iv_add_id_front_pic, "field 'mIvAddIdFrontPic' and method 'onClick'");
      target.mIvAddIdFrontPic = Utils.castView(view, R.id.iv_add_id_front_pic, "field 'mIvAddIdFrontPic'", ImageView.class);
      this.addIdFrontPicView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_delete_id_front_pic, "field 'mIvDeleteIdFrontPic' and method 'onClick'");
      target.mIvDeleteIdFrontPic = Utils.castView(view, R.id.iv_delete_id_front_pic, "field 'mIvDeleteIdFrontPic'", ImageView.class);
      this.deleteIdFrontPicView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      // Label for the ID-front slot; the shop slot has no matching TextView, so only the three ID
      // slots have one.
      target.mTvIdFrontPic = Utils.findRequiredViewAsType(source, R.id.tv_id_front_pic, "field 'mTvIdFrontPic'", TextView.class);
      target.mIvIdBackPic = Utils.findRequiredViewAsType(source, R.id.iv_id_back_pic, "field 'mIvIdBackPic'", ImageView.class);
      view = Utils.findRequiredView(source, R.id.iv_add_id_back_pic, "field 'mIvAddIdBackPic' and method 'onClick'");
      target.mIvAddIdBackPic = Utils.castView(view, R.id.iv_add_id_back_pic, "field 'mIvAddIdBackPic'", ImageView.class);
      this.addIdBackPicView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_delete_id_back_pic, "field 'mIvDeleteIdBackPic' and method 'onClick'");
      target.mIvDeleteIdBackPic = Utils.castView(view, R.id.iv_delete_id_back_pic, "field 'mIvDeleteIdBackPic'", ImageView.class);
      this.deleteIdBackPicView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.mTvIdBackPic = Utils.findRequiredViewAsType(source, R.id.tv_id_back_pic, "field 'mTvIdBackPic'", TextView.class);
      target.mIvHandIdFrontPic = Utils.findRequiredViewAsType(source, R.id.iv_hand_id_front_pic, "field 'mIvHandIdFrontPic'", ImageView.class);
      view = Utils.findRequiredView(source, R.id.iv_add_hand_id_front_pic, "field 'mIvAddHandIdFrontPic' and method 'onClick'");
      target.mIvAddHandIdFrontPic = Utils.castView(view, R.id.iv_add_hand_id_front_pic, "field 'mIvAddHandIdFrontPic'", ImageView.class);
      this.addHandIdFrontPicView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_delete_hand_id_front_pic, "field 'mIvDeleteHandIdFrontPic' and method 'onClick'");
      target.mIvDeleteHandIdFrontPic = Utils.castView(view, R.id.iv_delete_hand_id_front_pic, "field 'mIvDeleteHandIdFrontPic'", ImageView.class);
      this.deleteHandIdFrontPicView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.mTvHandIdFrontPic = Utils.findRequiredViewAsType(source, R.id.tv_hand_id_front_pic, "field 'mTvHandIdFrontPic'", TextView.class);
      // The apply button is bound last, but lookup order does not matter because every lookup
      // searches the same source tree.
      view = Utils.findRequiredView(source, R.id.btn_apply_now, "field 'mBtnApplyNow' and method 'onClick'");
      target.mBtnApplyNow = Utils.castView(view, R.id.btn_apply_now, "field 'mBtnApplyNow'", Button.class);
      this.applyNowView = view;
      // Like the others, this listener captures target (final for that reason), so it keeps the
      // activity reachable until unbind removes it.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
   }

   @Override
   public void unbind() {
      RegisterTwoActivity target = this.target;
      // Guards against a double unbind, because the fields below would already be null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // All sixteen activity fields are nulled, including display-only views that never had
      // listeners.
      target.mIvShopPic = null;
      target.mIvAddShopPic = null;
      target.mIvDeleteShopPic = null;
      target.mIvIdFrontPic = null;
      target.mIvAddIdFrontPic = null;
      target.mIvDeleteIdFrontPic = null;
      target.mTvIdFrontPic = null;
      target.mIvIdBackPic = null;
      target.mIvAddIdBackPic = null;
      target.mIvDeleteIdBackPic = null;
      target.mTvIdBackPic = null;
      target.mIvHandIdFrontPic = null;
      target.mIvAddHandIdFrontPic = null;
      target.mIvDeleteHandIdFrontPic = null;
      target.mTvHandIdFrontPic = null;
      target.mBtnApplyNow = null;

      // Each listener is removed before the stored view reference is dropped; reversing the two
      // lines would dereference null.
      addShopPicView.setOnClickListener(null);
      addShopPicView = null;

      deleteShopPicView.setOnClickListener(null);
      deleteShopPicView = null;

      addIdFrontPicView.setOnClickListener(null);
      addIdFrontPicView = null;

      deleteIdFrontPicView.setOnClickListener(null);
      deleteIdFrontPicView = null;

      addIdBackPicView.setOnClickListener(null);
      addIdBackPicView = null;

      deleteIdBackPicView.setOnClickListener(null);
      deleteIdBackPicView = null;

      addHandIdFrontPicView.setOnClickListener(null);
      addHandIdFrontPicView = null;

      deleteHandIdFrontPicView.setOnClickListener(null);
      deleteHandIdFrontPicView = null;

      // After this the binding holds no views and no activity, so it can be discarded.
      applyNowView.setOnClickListener(null);
      applyNowView = null;
   }
}
