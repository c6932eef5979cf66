/*
 * Robolectric test that writes unlock counts, goals and usage values into mobilePePreference,
 * builds each bar chart through eternal_GraphUtil, and compares a compact text summary of bars,
 * limit lines and axis top. The same chart is rebuilt after each preference change, so later calls
 * must replace the earlier data and goal line rather than add to them.
 */
package com.teltezo.appusagemanagetrack.Util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.teltezo.appusagemanagetrack.eternal_TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Chart rules: the axis top clears the larger of the data and the goal, one goal line, x labels. */
@RunWith(RobolectricTestRunner.class)
public class eternal_GraphUtilTest {
    @Test
    public void axisTopsGoalLinesAndLabels() {
        Context context = eternal_TestHost.app();
        SharedPreferences prefs = context.getSharedPreferences("mobilePePreference", Context.MODE_PRIVATE);
        List<String> days = Util.getLast7dayList();
        // Today gets 12 unlocks and two days ago gets 3; they plot at x=7 and x=5, so bars run
        // oldest at x=1 to today at x=7.
        prefs.edit().putInt("dailyUnlockCountGoal", 5).putInt(days.get(0) + "unlockCount", 12)
                .putInt(days.get(2) + "unlockCount", 3).commit();
        BarChart chart = new BarChart(context);
        eternal_GraphUtil.setUnlockCountBarChart(context, chart);
        // With data 12 above goal 5 the top is 22; with goal 20 above data the top is 30, ten
        // above the larger value.
        assertEquals("5:3 7:12 goal 5 top 22", axis(chart));
        IAxisValueFormatter x = chart.getXAxis().getValueFormatter();
        // x=7 reads TODAY, x=1 is six days ago, x=6 is yesterday and x=0 is empty.
        assertEquals("TODAY " + days.get(6) + " " + days.get(1) + " ", x.getFormattedValue(7, null) + " "
                + x.getFormattedValue(1, null) + " " + x.getFormattedValue(6, null) + " " + x.getFormattedValue(0, null));
        prefs.edit().putInt("dailyUnlockCountGoal", 20).commit();
        eternal_GraphUtil.setUnlockCountBarChart(context, chart);
        assertEquals("5:3 7:12 goal 20 top 30", axis(chart));

        // The usage goal is stored in milliseconds but plotted as 60 minutes; tops are 130 for 100
        // and 90 for goal 60, thirty above the larger value.
        prefs.edit().putLong("dailyGoalValue", 60 * 60000L).commit();
        eternal_GraphUtil.setUsageTimeBarChart(context, chart, 100);
        assertEquals("7:100 goal 60 top 130", axis(chart));
        eternal_GraphUtil.setUsageTimeBarChart(context, chart, 40);
        assertEquals("7:40 goal 60 top 90", axis(chart));

        long[] slots = new long[48];
        slots[0] = 5;
        slots[47] = 30;
        // Slot 0 plots at x=1 and slot 47 at x=48; the timeline draws no goal line and its top
        // equals the largest slot, 30.
        eternal_GraphUtil.setDailyTimelineBarChart(context, chart = new BarChart(context), slots);
        x = chart.getXAxis().getValueFormatter();
        assertEquals("1:5 48:30 top 30", axis(chart));
        assertEquals("12 am|12 pm|8 pm", x.getFormattedValue(1, null) + "|" + x.getFormattedValue(24, null) + "|" + x.getFormattedValue(40, null));
    }

    /** The non-empty bars as x:y, the goal lines and the axis top. */
    private static String axis(BarChart chart) {
        // Only bars above zero are listed, sorted by x and cast to int, so empty days do not
        // appear in the summary.
        StringBuilder out = new StringBuilder();
        chart.getData().getDataSet().getEntries().stream().filter(e -> e.getY() > 0).sorted((a, b) -> Float.compare(a.getX(), b.getX()))
                .forEach(e -> out.append((int) e.getX()).append(':').append((int) e.getY()).append(' '));
        chart.getAxisLeft().getLimitLines().forEach(line -> out.append("goal ").append((int) line.getLimit()).append(' '));
        return out.append("top ").append((int) chart.getAxisLeft().getAxisMaximum()).toString();
    }
}
