// Stand-in for MPAndroidChart's BarChart: a plain View that keeps its data, axes, limit lines and legend and draws them simply.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A new description has empty text, so nothing is drawn in the corner; MPAndroidChart's
     * default description shows a label unless it is cleared or disabled.
     */
    private Description description = new Description();
    private BarData data;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    // The stand-in takes no touches and fits its bars anyway, so these settings change nothing.
    public void setTouchEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setFitBars(boolean enabled) {
    }

    /** Draws the final state at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dp = getResources().getDisplayMetrics().density;
        float left = 32 * dp, top = 8 * dp, right = getWidth() - 8 * dp, bottom = getHeight() - 40 * dp;
        paint.setTextSize(10 * dp);
        // With no data this stub draws nothing at all, whereas MPAndroidChart shows its no-data
        // text in the empty chart.
        if (data == null || right <= left || bottom <= top) return;

        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMax = axisLeft.getAxisMinimum();
        for (BarEntry e : data.getDataSet().getEntries()) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMax = Math.max(yMax, e.getY());
        }
        if (xMin > xMax) xMin = xMax = 0;
        float yMin = axisLeft.getAxisMinimum();
        if (!Float.isNaN(axisLeft.getAxisMaximum())) yMax = axisLeft.getAxisMaximum();
        if (yMax <= yMin) yMax = yMin + 1;
        float step = (right - left) / (xMax - xMin + 1);

        // y labels and grid
        paint.setTextAlign(Paint.Align.RIGHT);
        int n = Math.max(1, axisLeft.getLabelCount());
        for (int i = 0; i <= n; i++) {
            float v = yMin + (yMax - yMin) * i / n, y = y(v, yMin, yMax, top, bottom);
            paint.setColor(axisLeft.getTextColor());
            canvas.drawText(String.valueOf(Math.round(v)), left - 4 * dp, y + 4 * dp, paint);
            if (axisLeft.isDrawGridLines()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(left, y, right, y, paint);
            }
        }

        // x labels: evenly spread when forced, else one per whole x value
        paint.setTextAlign(Paint.Align.CENTER);
        boolean force = xAxis.isForceLabelsEnabled() && xAxis.getLabelCount() > 1;
        int count = force ? xAxis.getLabelCount() : (int) (xMax - xMin) + 1;
        for (int i = 0; i < count; i++) {
            float v = force ? xMin + (xMax - xMin) * i / (count - 1) : xMin + i;
            float x = left + (v - xMin + 0.5f) * step;
            String label = xAxis.getValueFormatter() == null ? String.valueOf(v) : xAxis.getValueFormatter().getFormattedValue(v, xAxis);
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(label, x, bottom + 14 * dp, paint);
            if (xAxis.isDrawGridLines()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, top, x, bottom, paint);
            }
        }

        // bars, with their values above them
        float half = data.getBarWidth() * step / 2;
        for (BarEntry e : data.getDataSet().getEntries()) {
            float x = left + (e.getX() - xMin + 0.5f) * step, y = y(e.getY(), yMin, yMax, top, bottom);
            paint.setColor(data.getDataSet().getColor());
            canvas.drawRect(x - half, y, x + half, bottom, paint);
            if (data.getDataSet().isDrawValuesEnabled()) {
                paint.setColor(data.getDataSet().getValueTextColor());
                canvas.drawText(String.valueOf(Math.round(e.getY())), x, y - 2 * dp, paint);
            }
        }
        paint.setColor(axisLeft.getTextColor());
        canvas.drawLine(left, bottom, right, bottom, paint);

        // limit lines
        paint.setStrokeWidth(dp);
        for (LimitLine line : axisLeft.getLimitLines()) {
            float y = y(line.getLimit(), yMin, yMax, top, bottom);
            paint.setColor(line.getLineColor());
            paint.setPathEffect(line.getDashPathEffect());
            canvas.drawLine(left, y, right, y, paint);
        }
        paint.setPathEffect(null);
        paint.setStrokeWidth(0);

        // legend, along the bottom
        paint.setTextAlign(Paint.Align.LEFT);
        float x = left, y = getHeight() - 8 * dp;
        for (LegendEntry entry : legend.getEntries()) {
            float size = entry.formSize * dp;
            paint.setColor(entry.formColor);
            if (entry.form == Legend.LegendForm.LINE) {
                // The entry's formLineDashEffect is never applied, so line forms are always solid
                // here, while MPAndroidChart dashes them with that effect.
                paint.setStrokeWidth(Math.max(1, entry.formLineWidth) * dp);
                canvas.drawLine(x, y - size / 2, x + size, y - size / 2, paint);
                paint.setStrokeWidth(0);
            } else {
                canvas.drawRect(x, y - size, x + size, y, paint);
            }
            paint.setColor(legend.getTextColor());
            canvas.drawText(entry.label, x + size + 4 * dp, y, paint);
            x += size + paint.measureText(entry.label) + 16 * dp;
        }
        if (description != null && !description.getText().isEmpty()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), right, y, paint);
        }
    }

    private static float y(float value, float min, float max, float top, float bottom) {
        return bottom - (Math.min(value, max) - min) / (max - min) * (bottom - top);
    }
}
