/*
 * Connects eternal_HelpFragmentDialog's okButton view to its okButtonClicked method and removes
 * that link on unbind. The constructor finds the view and attaches a debouncing click listener;
 * unbind clears the listener and both references and may run only once.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.appusagemanagetrack.R;

public class eternal_HelpFragmentDialog_ViewBinding implements Unbinder {
  private eternal_HelpFragmentDialog target;

  private View okButton;

  @UiThread
  public eternal_HelpFragmentDialog_ViewBinding(final eternal_HelpFragmentDialog helpFragmentDialog, View source) {
    target = helpFragmentDialog;

    View view;
    // findRequiredView throws if the id is missing from the layout; the string names the method in
    // that error.
    view = Utils.findRequiredView(source, R.id.okButton, "method 'okButtonClicked'");
    okButton = view;
    // The debouncing listener drops further taps that come before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        helpFragmentDialog.okButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    okButton.setOnClickListener(null);
    okButton = null;
  }
}
