// Stand-in for MPAndroidChart's XAxis: the horizontal axis (labels are drawn below the bars).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
        // Labels are always drawn below the bars.
    }
}
