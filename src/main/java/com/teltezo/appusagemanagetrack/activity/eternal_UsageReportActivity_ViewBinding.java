/*
 * Binds the activity's viewPager and tabLayout fields by id from a view hierarchy, which defaults
 * to the window's decor view, and nulls them again on unbind.
 */
package com.teltezo.appusagemanagetrack.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.teltezo.appusagemanagetrack.R;

public class eternal_UsageReportActivity_ViewBinding implements Unbinder {
  private eternal_UsageReportActivity target;

  public eternal_UsageReportActivity_ViewBinding(eternal_UsageReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public eternal_UsageReportActivity_ViewBinding(eternal_UsageReportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or has the wrong type, and names the
    // field in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    eternal_UsageReportActivity target = this.target;
    // unbind works only once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
