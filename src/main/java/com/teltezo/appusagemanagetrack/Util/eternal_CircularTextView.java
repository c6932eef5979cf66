/*
 * Custom text view that paints a filled disc with a darker ring behind its text, and grows itself
 * to a square whose side is the larger of its width and height so the disc fits.
 */
package com.teltezo.appusagemanagetrack.Util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.teltezo.appusagemanagetrack.R;

public class eternal_CircularTextView extends androidx.appcompat.widget.AppCompatTextView{

    /**
     * Ring thickness in pixels. It stays 0 until setStrokeWidth is called, and until then the fill
     * circle hides the outline circle completely.
     */
    private float strokeWidth;

    public eternal_CircularTextView(Context context) {
        super(context);
    }

    public eternal_CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public eternal_CircularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        Paint fillPaint = new Paint();
        fillPaint.setColor(getColor(R.color.colorPrimary));
        fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        Paint strokePaint = new Paint();
        strokePaint.setColor(getColor(R.color.colorPrimaryDark));
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        int h = this.getHeight();
        int w = this.getWidth();

        // The larger side is used so the circle is not cropped. A 40x100 view gives diameter 100
        // and radius 50, centred at (50, 50).
        int diameter = ((h > w) ? h : w);
        int radius = diameter / 2;

        // Forces a square size so the next layout pass matches the circle drawn here; only when
        // it changes, since each call requests a new layout and draw.
        if (getMinHeight() != diameter || getMinWidth() != diameter) {
            this.setHeight(diameter);
            this.setWidth(diameter);
        }

        // The outline is drawn first at full radius, then the smaller fill over it, so only a ring
        // of the outline shows. super.draw runs last so the text sits on top.
        canvas.drawCircle(radius, radius, radius, strokePaint);
        canvas.drawCircle(radius, radius, radius - strokeWidth, fillPaint);
        super.draw(canvas);
    }
    private int getColor(int resId) {
        return ContextCompat.getColor(this.getContext(), resId);
    }

    /**
     * Converts dp to pixels with the screen density, so 2 dp at density 3.0 gives 6 px.
     */
    public void setStrokeWidth(int dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        strokeWidth = dp * scale;
    }
}
