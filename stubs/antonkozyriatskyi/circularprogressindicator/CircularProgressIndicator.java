// Stand-in for CircularProgressIndicator: a plain View that keeps progress and max and draws them as an arc on a grey ring.
package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double progress;
    private double maxProgress = 100;

    public CircularProgressIndicator(Context context) {
        this(context, null);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(double current, double max) {
        progress = current;
        maxProgress = max;
        invalidate();
    }

    public double getProgress() {
        return progress;
    }

    public double getMaxProgress() {
        return maxProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stroke width and colours are fixed here and no progress text is drawn, while the library
        // view takes these from its XML attributes and shows the value as text.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        if (r <= 0) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
        float sweep = maxProgress > 0 ? (float) (360 * Math.min(1, progress / maxProgress)) : 0;
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, -90, sweep, false, paint);
    }
}
