// Stand-in for MPAndroidChart's Legend: keeps the legend entries and their text colour.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class Legend {
    public enum LegendForm { SQUARE, LINE }

    /**
     * Empty unless setCustom is called, so nothing is drawn; MPAndroidChart builds entries from
     * the data sets instead.
     */
    private List<LegendEntry> entries = new ArrayList<>();
    private int textColor = Color.BLACK;

    public void setCustom(List<LegendEntry> entries) {
        this.entries = entries;
    }

    public List<LegendEntry> getEntries() {
        return entries;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }
}
