/*
 * Connects eternal_CategoryDescriptionDialog's OK button to okButtonClicked when ButterKnife.bind
 * runs, using a debouncing listener so rapid taps are collapsed. unbind releases the listener and
 * both references.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.appusagemanagetrack.R;

public class eternal_CategoryDescriptionDialog_ViewBinding implements Unbinder {
  private eternal_CategoryDescriptionDialog target;

  private View view7f080178;

  @UiThread
  public eternal_CategoryDescriptionDialog_ViewBinding(
      final eternal_CategoryDescriptionDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.okButton, "method 'okButtonClicked'");
    view7f080178 = view;
    // The listener captures target as a final parameter, so it would still call okButtonClicked
    // after the field is nulled; unbind therefore removes the listener from the view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears target first, so calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f080178.setOnClickListener(null);
    view7f080178 = null;
  }
}
