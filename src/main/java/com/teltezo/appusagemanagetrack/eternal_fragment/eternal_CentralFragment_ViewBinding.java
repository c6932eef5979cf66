/*
 * Ties eternal_CentralFragment's view fields to views in its inflated layout and routes clicks to
 * the fragment's handler methods. The constructor looks up each view by id, casts it to the
 * field's type, and attaches a DebouncingOnClickListener that calls toggleGraph, openUsageReport
 * or quoteCloseButtonClicked on the target. Each clickable view is kept in its own field so that
 * unbind can later detach its listener. unbind undoes all of this: it nulls the target's fields,
 * removes the listeners and drops its own references, and it may run only once.
 */
package com.teltezo.appusagemanagetrack.eternal_fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.teltezo.appusagemanagetrack.R;

public class eternal_CentralFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private eternal_CentralFragment target;

  /**
   * Clickable views are remembered here only so that unbind can remove their listeners.
   */
  private View viewUsageTimeButton;

  private View viewUnlockCountButton;

  private View viewUnlockProgress;

  private View viewUsageTimeProgress;

  private View viewRemainingTime;

  private View viewUsageLayout;

  private View viewCloseButton;

  @UiThread
  public eternal_CentralFragment_ViewBinding(final eternal_CentralFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.todayScreenTime = Utils.findRequiredViewAsType(source, R.id.todayScreenTime, "field 'todayScreenTime'", TextView.class);
    target.todayUnlockCountView = Utils.findRequiredViewAsType(source, R.id.count, "field 'todayUnlockCountView'", TextView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'barChart'", BarChart.class);
    target.timelineChart = Utils.findRequiredViewAsType(source, R.id.timelineChart, "field 'timelineChart'", BarChart.class);
    // Lookup and cast are separate steps because the raw view is also needed to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.usageTimeButton, "field 'usageTimeButton' and method 'toggleGraph'");
    target.usageTimeButton = Utils.castView(view, R.id.usageTimeButton, "field 'usageTimeButton'", TextView.class);
    viewUsageTimeButton = view;
    // The debouncing listener drops clicks that follow too quickly, so a double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both tab buttons share toggleGraph, which tells them apart by the id of the clicked
        // view.
        target.toggleGraph(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unlockCountButton, "field 'unlockCountButton' and method 'toggleGraph'");
    target.unlockCountButton = Utils.castView(view, R.id.unlockCountButton, "field 'unlockCountButton'", TextView.class);
    viewUnlockCountButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleGraph(v);
      }
    });
    // Four views, the two rings, the remaining-time text and usageLayout, all route to
    // openUsageReport.
    view = Utils.findRequiredView(source, R.id.unlockProgress, "field 'unlockProgress' and method 'openUsageReport'");
    target.unlockProgress = Utils.castView(view, R.id.unlockProgress, "field 'unlockProgress'", CircularProgressIndicator.class);
    viewUnlockProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openUsageReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.usageTimeProgress, "field 'usageTimeProgress' and method 'openUsageReport'");
    target.usageTimeProgress = Utils.castView(view, R.id.usageTimeProgress, "field 'usageTimeProgress'", CircularProgressIndicator.class);
    viewUsageTimeProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openUsageReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.remainingTimeView, "field 'remainingTimeView' and method 'openUsageReport'");
    target.remainingTimeView = Utils.castView(view, R.id.remainingTimeView, "field 'remainingTimeView'", TextView.class);
    viewRemainingTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openUsageReport();
      }
    });
    target.quoteView = Utils.findRequiredViewAsType(source, R.id.quoteView, "field 'quoteView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.usageLayout, "field 'usageLayout' and method 'openUsageReport'");
    target.usageLayout = Utils.castView(view, R.id.usageLayout, "field 'usageLayout'", RelativeLayout.class);
    viewUsageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openUsageReport();
      }
    });
    target.goalUnlockCountView = Utils.findRequiredViewAsType(source, R.id.goalUnlockCountView, "field 'goalUnlockCountView'", TextView.class);
    target.goalUsageTimeView = Utils.findRequiredViewAsType(source, R.id.goalUsageTimeView, "field 'goalUsageTimeView'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", ViewGroup.class);
    target.quoteCard = Utils.findRequiredViewAsType(source, R.id.quoteCard, "field 'quoteCard'", CardView.class);
    target.mostUsedAppView = Utils.findRequiredViewAsType(source, R.id.mostUsedAppView, "field 'mostUsedAppView'", ImageView.class);
    target.mostVisitedAppView = Utils.findRequiredViewAsType(source, R.id.mostVisitedAppView, "field 'mostVisitedAppView'", ImageView.class);
    target.mostUsedAppLabel = Utils.findRequiredViewAsType(source, R.id.mostUsedAppLabel, "field 'mostUsedAppLabel'", TextView.class);
    target.mostVisitedAppLabel = Utils.findRequiredViewAsType(source, R.id.mostVisitedAppLabel, "field 'mostVisitedAppLabel'", TextView.class);
    // closeButton has no field in the fragment; it is looked up only so it can receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'quoteCloseButtonClicked'");
    viewCloseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.quoteCloseButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    eternal_CentralFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops referring to the fragment; the steps below still use the
    // local copy.
    this.target = null;

    // Nulling the fields lets the old views be released when the fragment's view is destroyed
    // while the fragment itself stays alive.
    target.todayScreenTime = null;
    target.todayUnlockCountView = null;
    target.barChart = null;
    target.timelineChart = null;
    target.usageTimeButton = null;
    target.unlockCountButton = null;
    target.unlockProgress = null;
    target.usageTimeProgress = null;
    target.remainingTimeView = null;
    target.quoteView = null;
    target.usageLayout = null;
    target.goalUnlockCountView = null;
    target.goalUsageTimeView = null;
    target.parentLayout = null;
    target.quoteCard = null;
    target.mostUsedAppView = null;
    target.mostVisitedAppView = null;
    target.mostUsedAppLabel = null;
    target.mostVisitedAppLabel = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // anonymous listener.
    viewUsageTimeButton.setOnClickListener(null);
    viewUsageTimeButton = null;
    viewUnlockCountButton.setOnClickListener(null);
    viewUnlockCountButton = null;
    viewUnlockProgress.setOnClickListener(null);
    viewUnlockProgress = null;
    viewUsageTimeProgress.setOnClickListener(null);
    viewUsageTimeProgress = null;
    viewRemainingTime.setOnClickListener(null);
    viewRemainingTime = null;
    viewUsageLayout.setOnClickListener(null);
    viewUsageLayout = null;
    viewCloseButton.setOnClickListener(null);
    viewCloseButton = null;
  }
}
