/*
 * Binds RepairmanMngActivity's four view fields from a layout root and routes taps on the
 * toolbar's right text to the activity's onClick. That text view is also kept here so unbind can
 * remove its listener after clearing the activity's fields. unbind works only once per binding.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RepairmanMngActivity_ViewBinding implements Unbinder {

   private RepairmanMngActivity target;

   private View toolbarRightView;

   public RepairmanMngActivity_ViewBinding(RepairmanMngActivity target) {
      // The decor view is the search root, so the content layout must be set first or the required
      // lookups throw.
      this(target, target.getWindow().getDecorView());
   }

   public RepairmanMngActivity_ViewBinding(final RepairmanMngActivity target, View source) {
      this.target = target;

      View view;
      target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
      target.srl_fragment_me = Utils.findRequiredViewAsType(source, R.id.srl_fragment_me, "field 'srl_fragment_me'", SmartRefreshLayout.class);
      // The one clickable view fills textToolbarRight and is also the source for the @OnClick
      // handler, so it is fetched once and cast.
      view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'textToolbarRight' and method 'onClick'");
      target.textToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'textToolbarRight'", TextView.class);
      this.toolbarRightView = view;
      // Debounced, so a fast double tap opens the add screen only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
   }

   @Override
   public void unbind() {
      RepairmanMngActivity target = this.target;
      // The target is cleared before the fields, so a repeated unbind fails here instead of on
      // null fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.tvNoData = null;
      target.srl_fragment_me = null;
      target.textToolbarRight = null;
      target.recyclerView = null;

      toolbarRightView.setOnClickListener(null);
      toolbarRightView = null;
   }
}
