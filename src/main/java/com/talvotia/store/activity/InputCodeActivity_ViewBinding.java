/*
 * Binds the manual code entry screen into InputCodeActivity: the next button, the text field and
 * the thirteen character boxes. Clicks on next are routed to its onClick. The next button is kept
 * in its own field so unbind can remove its listener. Unbind nulls the target first, so calling it
 * twice throws IllegalStateException.
 */
package com.talvotia.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;

public class InputCodeActivity_ViewBinding implements Unbinder {
  private InputCodeActivity target;

  private View view7f090225;

  public InputCodeActivity_ViewBinding(InputCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
    this.target = target;

    View view;
    // The next button is both a field and a click target, so it is found once and then cast to
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", LinearLayout.class);
    view7f090225 = view;
    // Debounced so a rapid double tap on next runs the code check once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", EditText.class);
    // Each box is required, so a layout missing any of text1 to text13 fails at bind time.
    // arrayFilteringNull then builds the array in id order, which afterTextChanged relies on when
    // it fills boxes by index.
    target.textViews = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.text1, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text2, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text3, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text4, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text5, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text6, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text7, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text8, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text9, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text10, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text11, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text12, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text13, "field 'textViews'", TextView.class));
  }

  @Override
  public void unbind() {
    InputCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextBtn = null;
    target.inputEt = null;
    target.textViews = null;

    // Detaching the listener stops the retained view from calling into the cleared activity.
    view7f090225.setOnClickListener(null);
    view7f090225 = null;
  }
}
