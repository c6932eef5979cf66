/*
 * Binds eternal_AnswerDialog's OK button. The constructor, run by ButterKnife.bind, looks up the
 * required okButton and routes its clicks through a debouncing listener to okButtonClicked, and
 * unbind clears the listener and both references.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.appusagemanagetrack.R;

public class eternal_AnswerDialog_ViewBinding implements Unbinder {
  private eternal_AnswerDialog target;

  private View view7f080178;

  @UiThread
  public eternal_AnswerDialog_ViewBinding(final eternal_AnswerDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks okButton, so the layout must keep that id.
    view = Utils.findRequiredView(source, R.id.okButton, "method 'okButtonClicked'");
    view7f080178 = view;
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
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f080178.setOnClickListener(null);
    view7f080178 = null;
  }
}
