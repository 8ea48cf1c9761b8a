// Stand-in for circleprogress's DonutProgress (not served here): a clickable View drawing a light grey ring and a brown arc sweeping 360 * progress / max degrees clockwise from the top.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {
    private static final int UNFINISHED_COLOR = 0xFFE0E0E0;
    private static final int FINISHED_COLOR = 0xFF8D6E63;

    private int max = 100;
    private float progress = 0f;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only View reads attrs here; the library's DonutProgress also reads its own XML
        // attributes and draws progress text in the centre, which this stub never does.
        super(context, attrs, defStyleAttr);
        setClickable(true);
        float stroke = 10f * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(UNFINISHED_COLOR);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(FINISHED_COLOR);
    }

    public int getMax() {
        return max;
    }

    /** Values of 0 or less are ignored. */
    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float contentW = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentH = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = (Math.min(contentW, contentH) - ringPaint.getStrokeWidth()) / 2f;
        if (radius <= 0f) {
            return;
        }
        float cx = getPaddingLeft() + contentW / 2f;
        float cy = getPaddingTop() + contentH / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, 0f, 360f, false, ringPaint);
        float fraction = Math.max(0f, Math.min(1f, progress / max));
        if (fraction > 0f) {
            canvas.drawArc(oval, -90f, 360f * fraction, false, arcPaint);
        }
    }
}
