/*
 * Fills MPAndroidChart bar charts with usage data: weekly unlock counts, weekly screen minutes,
 * and one day's usage split into half-hour slots. Every public method first runs setUpBarChart for
 * the shared styling and day-name x labels, then builds entries and a custom legend. For the two
 * weekly charts it also adds a dashed goal line whose height sets the y-axis top. Goals come from
 * eternal_Preference and stored days from Util and eternal_NewUtil, and each method ends with
 * invalidate so the chart redraws.
 */
package com.teltezo.appusagemanagetrack.Util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.teltezo.appusagemanagetrack.R;
import com.teltezo.appusagemanagetrack.pojo.WeekDataPojo;
import com.teltezo.appusagemanagetrack.pojo.WeekInfo;
import com.teltezo.appusagemanagetrack.pojo.eternal_AppUsage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class eternal_GraphUtil {

    /**
     * Width of each bar in x-axis units. With bars one x unit apart, as in setUsageTimeBarChart,
     * 0.6 of each unit stays empty between neighbours.
     */
    private static final float BAR_WIDTH = (float) 0.4;
    public static final long TIMELINE_CHART_TIME_INTERVAL = 1000 * 60 * 30;

    /**
     * Applies styling shared by all three charts: no touch, zoom or description, only the left
     * y-axis starting at 0, and x labels that treat position 7 as today.
     */
    private static void setUpBarChart(final Context context, BarChart barChart) {
        //Ordered list of last 7 days
        final List<String> last7dayList = Util.getLast7dayList();
        Collections.reverse(last7dayList);

        //intialise barchart
        Description description = new Description();
        description.setText("");
        barChart.setDescription(description);
        barChart.setTouchEnabled(false);

        //intialise xAxis
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setTextColor(context.getResources().getColor(R.color.secondary_text));
        xAxis.setCenterAxisLabels(false);

        //intialise yAxis
        YAxis yAxis = barChart.getAxisLeft();
        yAxis.setTextColor(context.getResources().getColor(R.color.secondary_text));
        yAxis.setCenterAxisLabels(false);
        yAxis.setAxisMinimum(0);
        yAxis.setLabelCount(2);

        //disable the right side y axis
        final YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        barChart.setPinchZoom(false);
        barChart.setScaleEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setOnClickListener(null);

        barChart.getAxisRight().setDrawGridLines(true);
        barChart.getAxisLeft().setDrawGridLines(true);
        barChart.getXAxis().setDrawGridLines(false);

        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Position 7 is checked first, so it reads TODAY whatever the list size. Any other
                // position p from 1 up to size-1 shows last7dayList.get(p-1), so 3 shows the third
                // entry. Position 0, or any position at or past the list size, is blank.
                if (value == 7)
                    return "TODAY";
                else if (value <= 0 || value >= last7dayList.size())
                    return "";
                else
                    return last7dayList.get((int) value - 1);
            }
        };
        xAxis.setValueFormatter(formatter);
    }


    /**
     * Plots one bar per element of usageTimeList at x = index+1 on a y-axis running from 0 to 30,
     * the minutes in one half-hour slot. It replaces the day labels from setUpBarChart with clock
     * times.
     */
    public static void setDailyTimelineBarChart(Context context, BarChart barChart, long[] usageTimeList) {
        setUpBarChart(context, barChart);
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < usageTimeList.length; i++) {
            entries.add(new BarEntry(i + 1, usageTimeList[i]));
        }
        Legend legend = barChart.getLegend();
        legend.setTextColor(context.getResources().getColor(R.color.usage_progress));
        LegendEntry legendEntry = new LegendEntry("Usage/30 Minutes", Legend.LegendForm.SQUARE, 12, 1, null, context.getResources().getColor(R.color.usage_progress));
        List<LegendEntry> list = new ArrayList<>();
        list.add(legendEntry);
        legend.setCustom(list);
        barChart.getXAxis().setLabelCount(7, true);
        barChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Treats each x step as one half-hour slot, so each band of 8 steps spans 4 hours
                // centred on its label's hour. For example x = 16 is 8 hours in and reads 8 am.
                // Anything from 44 up reads 12 am again.
                if (value < 4) {
                    return "12 am";
                } else if (value < 12) {
                    return "4 am";
                } else if (value < 20) {
                    return " 8 am";
                } else if (value < 28) {
                    return "12 pm";
                } else if (value < 36) {
                    return "4 pm";
                } else if (value < 44) {
                    return "8 pm";
                }
                return "12 am";
            }
        });
        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setDrawValues(false);
        dataSet.setColor(context.getResources().getColor(R.color.usage_progress));

        BarData data = new BarData(dataSet);
        barChart.setFitBars(true);
        dataSet.setValueTextColor(context.getResources().getColor(R.color.usage_progress));
        data.setBarWidth((float) 0.8);
        barChart.setData(data);
        barChart.getAxisLeft().setAxisMaximum(TimeUnit.MILLISECONDS.toMinutes(TIMELINE_CHART_TIME_INTERVAL));
        barChart.getAxisLeft().setLabelCount(3);
        barChart.invalidate();
// refresh
    }


    /**
     * Plots unlocks per day for the stored week. Each bar sits at the x position given by its day
     * of week, and a dashed line marks the user's daily unlock goal.
     */
    public static void setUnlockCountBarChart(final Context context, BarChart barChart) {
        setUpBarChart(context, barChart);


        // Fetches and reverses the day list as setUpBarChart does, so getWeekData receives it in
        // the same order as the list behind the axis labels.
        final List<String> last7dayList = Util.getLast7dayList();
        //Ordered list of last 7 days
        Collections.reverse(last7dayList);

        //Get list of WeekDataPojo
        final List<WeekDataPojo> weekInfoPojoList = Util.getWeekData(context, last7dayList);

        //Add entries
        List<BarEntry> entries = new ArrayList<>();
        int max = 0;
        for (WeekDataPojo pojo : weekInfoPojoList) {
            entries.add(new BarEntry(pojo.getDayOfWeek(), pojo.getNoOfUnlock()));
            if (max <= pojo.getNoOfUnlock()) {
                max = pojo.getNoOfUnlock();
            }
        }
        Legend legend = barChart.getLegend();
        legend.setTextColor(context.getResources().getColor(R.color.unlock_progress));
        LegendEntry legendEntry = new LegendEntry("Unlock Count", Legend.LegendForm.SQUARE, 12f, 1f, null, context.getResources().getColor(R.color.unlock_progress));
        int goal_count = eternal_Preference.getDailyUnlockCountGoal(context);
        LegendEntry legendEntry2 = new LegendEntry("Usage Goal (" + goal_count + " times)", Legend.LegendForm.LINE, 12f, 1f, null, context.getResources().getColor(R.color.unlock_progress));
        List<LegendEntry> list = new ArrayList<>();
        list.add(legendEntry);
        list.add(legendEntry2);
        legend.setCustom(list);

        // Cleared first so that repeated calls on the same chart do not stack goal lines left from
        // earlier goals.
        barChart.getAxisLeft().removeAllLimitLines();
        float max_value = 0f;
        // The axis top is 10 above whichever is larger, the peak or the goal. A peak of 45 with a
        // goal of 30 gives 55, and a peak of 20 gives 40. An equal peak and goal take the else
        // branch and get the same result.
        if (max > eternal_Preference.getDailyUnlockCountGoal(context)) {
            max_value = max + 10;
        } else {
            max_value = eternal_Preference.getDailyUnlockCountGoal(context) + 10;
        }
        barChart.getAxisLeft().setAxisMaximum(max_value);
        barChart.getAxisLeft().addLimitLine(getLimitLine(context, eternal_Preference.getDailyUnlockCountGoal(context), R.color.unlock_progress));

        BarDataSet dataSet = new BarDataSet(entries, "Unlock Count");
        dataSet.setColor(context.getResources().getColor(R.color.unlock_progress));

        BarData data = new BarData(dataSet);
        barChart.setFitBars(true);

        dataSet.setValueTextColor(context.getResources().getColor(R.color.unlock_progress));
        dataSet.setStackLabels(context.getResources().getStringArray(R.array.weekdat_list ));
        data.setBarWidth(BAR_WIDTH);
        barChart.setData(data);
// refresh
        barChart.invalidate();
    }


    /**
     * Plots screen minutes for six stored days at x = 6 down to 1 and today's usageTime at x = 7,
     * under the TODAY label. A dashed line marks the daily usage goal.
     */
    public static void setUsageTimeBarChart(final Context context, BarChart barChart, final long usageTime) {
        setUpBarChart(context, barChart);
        Gson gson = new GsonBuilder().create();
        List<String> dateList = eternal_NewUtil.getWeekDateList();

        ArrayList<WeekInfo> weekInfoList = eternal_NewUtil.getWeekInfoList(context);
        Map<String,Long> dateTimeUsageMap = new HashMap<>();
        // Each WeekInfo holds its day's app usage as JSON. It is parsed into eternal_AppUsage
        // objects and reduced to that day's total screen time in whole minutes, keyed by its date
        // string.
        for(WeekInfo weekInfo:weekInfoList){
            ArrayList<eternal_AppUsage> list = gson.fromJson(weekInfo.data,new TypeToken<ArrayList<eternal_AppUsage>>() {}.getType());
            dateTimeUsageMap.put(weekInfo.date, TimeUnit.MILLISECONDS.toMinutes(eternal_AppUsage.getTotalScreenTime(context, list)));
        }
        List<BarEntry> entries = new ArrayList<>();
        float max = 0L;
        // Walks x from 6 down to 1 while reading dateList from index 0 up. So dateList.get(0)
        // lands at x = 6 beside today, and dateList.get(5) at x = 1.
        for (int i = 6; i > 0; i--) {
            float time = 0L;

            // Days beyond the number of stored entries, or without a stored entry, stay at 0
            // minutes.
            if(6-i < dateTimeUsageMap.size() && dateTimeUsageMap.containsKey(dateList.get(6-i))) {
                time = dateTimeUsageMap.get(dateList.get(6-i));
            }

            entries.add(new BarEntry(i, time));
            if (max <= time) {
                max = time;
            }
        }
        // Add current usageTime as last entry
        entries.add(new BarEntry(7, usageTime));
        // usageTime is compared and plotted on the same minute axis as the stored days, so it also
        // counts toward the axis height.
        if (max <= usageTime) {
            max = usageTime;
        }

        barChart.getAxisLeft().removeAllLimitLines();
        // The stored goal is in milliseconds and is cut to whole minutes to match the bars, so
        // 5,400,000 ms gives 90.
        long our_goal = TimeUnit.MILLISECONDS.toMinutes(eternal_Preference.getDailyUsageTimeGoal(context));
        // Check if usage time is more than the goal
        barChart.getAxisLeft().setAxisMaximum(max > our_goal ? max + 30 : our_goal + 30);
        barChart.getAxisLeft().addLimitLine(getLimitLine(context, our_goal, R.color.usage_progress));

        Legend legend = barChart.getLegend();
        legend.setTextColor(context.getResources().getColor(R.color.usage_progress));
        LegendEntry legendEntry = new LegendEntry("Usage Minutes", Legend.LegendForm.SQUARE, 12f, 1f, null, context.getResources().getColor(R.color.usage_progress));
        int goal = (int) TimeUnit.MILLISECONDS.toMinutes(eternal_Preference.getDailyUsageTimeGoal(context));
        LegendEntry legendEntry2 = new LegendEntry("Usage Goal (" + goal + " minutes)", Legend.LegendForm.LINE, 12f, 1f, null, context.getResources().getColor(R.color.usage_progress));
        List<LegendEntry> list = new ArrayList<>();
        list.add(legendEntry);
        list.add(legendEntry2);
        legend.setCustom(list);


        BarDataSet dataSet = new BarDataSet(entries, "Usage Minutes");
        dataSet.setColor(context.getResources().getColor(R.color.usage_progress));

        BarData data = new BarData(dataSet);
        barChart.setFitBars(true);

        dataSet.setValueTextColor(context.getResources().getColor(R.color.usage_progress));
        dataSet.setStackLabels(context.getResources().getStringArray(R.array.weekdat_list));
        data.setBarWidth(BAR_WIDTH);
        barChart.setData(data);
// refresh
        barChart.invalidate();
    }

    /**
     * Builds a horizontal line at value on the y-axis, drawn as 16-unit dashes with 8-unit gaps
     * from phase 0. color is a resource id resolved through ContextCompat.
     */
    private static LimitLine getLimitLine(Context context, float value, int color) {
        LimitLine limitLine = new LimitLine(value);
        limitLine.enableDashedLine(16f, 8f, 0f);
        limitLine.setLineColor(ContextCompat.getColor(context, color));
        return limitLine;
    }
}
