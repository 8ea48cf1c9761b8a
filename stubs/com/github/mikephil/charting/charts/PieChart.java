// Stand-in for MPAndroidChart's PieChart (not served here): a small View that draws the given PieData as slices (with gaps, labels and formatted values), an optional hole with a translucent ring and centre text, or the no-data text. No animation, touch highlighting or legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class PieChart extends View {
    private static final int ENTRY_LABEL_COLOR = Color.WHITE;
    private static final int CENTER_TEXT_COLOR = Color.BLACK;
    private static final int INFO_TEXT_COLOR = 0xFF757575;
    private static final int FALLBACK_SLICE_COLOR = 0xFF90A4AE;

    private PieData data;
    private float holeRadius = 50f;               // percent of the chart radius
    private float transparentCircleRadius = 55f;  // percent of the chart radius
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private float centerTextSize = 12f;           // sp
    private float entryLabelTextSize = 13f;       // sp
    private float rotationAngle = 270f;           // degrees, clockwise from 3 o'clock
    /**
     * The library's default no-data text is "No chart data available."; this stub shows "No data".
     */
    private String noDataText = "No data";
    private Description description = new Description();
    private final Legend legend = new Legend();

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        slicePaint.setStyle(Paint.Style.FILL);
        gapPaint.setStyle(Paint.Style.STROKE);
        holePaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /** Hole radius, in percent of the chart radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    /** Radius of the translucent ring around the hole, in percent of the chart radius. */
    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence text) {
        centerText = text != null ? text : "";
        invalidate();
    }

    /** Centre text size, in sp. */
    public void setCenterTextSize(float sp) {
        centerTextSize = sp;
        invalidate();
    }

    /** Entry label text size, in sp. */
    public void setEntryLabelTextSize(float sp) {
        entryLabelTextSize = sp;
        invalidate();
    }

    /** Angle where the first slice starts, in degrees clockwise from 3 o'clock. */
    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float angle) {
        // % keeps the sign, so -90 stays -90 here, whereas the library normalises the angle into 0
        // to 360 and would give 270.
        rotationAngle = angle % 360f;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text != null ? text : "";
        invalidate();
    }

    /** The stand-in never highlights slices. */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    /** The stand-in draws no legend; its enabled flag is only stored. */
    public Legend getLegend() {
        return legend;
    }

    /** No animation engine: the chart is just redrawn in its final state. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    private float sp(float value) {
        return value * getResources().getDisplayMetrics().scaledDensity;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private int backgroundColor() {
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            int color = ((ColorDrawable) background).getColor();
            if (Color.alpha(color) != 0) {
                return color;
            }
        }
        return Color.WHITE;
    }

    private static float total(List<PieEntry> entries) {
        float sum = 0f;
        for (PieEntry entry : entries) {
            if (entry != null && entry.getValue() > 0f) {
                sum += entry.getValue();
            }
        }
        return sum;
    }

    private static void drawCentred(Canvas canvas, String text, float x, float y, Paint paint) {
        canvas.drawText(text, x, y - (paint.ascent() + paint.descent()) / 2f, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        float contentW = getWidth() - left - getPaddingRight();
        float contentH = getHeight() - top - getPaddingBottom();
        float cx = left + contentW / 2f;
        float cy = top + contentH / 2f;

        PieDataSet dataSet = data != null ? data.getDataSet() : null;
        List<PieEntry> entries = dataSet != null ? dataSet.getEntries() : null;
        float total = entries != null ? total(entries) : 0f;

        // An empty or all-zero data set also takes this no-data path here, which skips the hole
        // and centre text; the library shows its no-data text only when the data itself is null.
        if (total <= 0f) {
            if (noDataText.length() > 0) {
                textPaint.setColor(INFO_TEXT_COLOR);
                textPaint.setTextSize(sp(14f));
                drawCentred(canvas, noDataText, cx, cy, textPaint);
            }
            drawDescription(canvas);
            return;
        }

        float radius = Math.min(contentW, contentH) / 2f - dp(2f);
        if (radius <= 0f) {
            return;
        }
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        int background = backgroundColor();
        List<Integer> colors = dataSet.getColors();

        // Slices, clockwise from rotationAngle, sized by value / total.
        int slices = 0;
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            if (entry == null || entry.getValue() <= 0f) {
                continue;
            }
            float sweep = 360f * entry.getValue() / total;
            Integer color = colors.isEmpty() ? null : colors.get(i % colors.size());
            slicePaint.setColor(color != null ? color : FALLBACK_SLICE_COLOR);
            canvas.drawArc(oval, angle, sweep, true, slicePaint);
            angle += sweep;
            slices++;
        }

        // Gaps: a line in the background colour along each slice boundary.
        float gap = dp(dataSet.getSliceSpace());
        if (slices > 1 && gap > 0f) {
            gapPaint.setColor(background);
            gapPaint.setStrokeWidth(gap);
            angle = rotationAngle;
            for (PieEntry entry : entries) {
                if (entry == null || entry.getValue() <= 0f) {
                    continue;
                }
                double rad = Math.toRadians(angle);
                canvas.drawLine(cx, cy, cx + (radius + gap) * (float) Math.cos(rad),
                        cy + (radius + gap) * (float) Math.sin(rad), gapPaint);
                angle += 360f * entry.getValue() / total;
            }
        }

        // Hole, with a translucent ring out to transparentCircleRadius.
        float holeR = drawHole ? radius * holeRadius / 100f : 0f;
        if (drawHole) {
            float ringR = radius * transparentCircleRadius / 100f;
            if (ringR > holeR) {
                // The hole and its ring take the view's background colour here, or white when
                // there is none; the library paints them with its own hole and ring colours, which
                // are white by default.
                holePaint.setColor(background);
                holePaint.setAlpha(100);
                canvas.drawCircle(cx, cy, Math.min(ringR, radius), holePaint);
            }
            if (holeR > 0f) {
                holePaint.setColor(background);
                canvas.drawCircle(cx, cy, holeR, holePaint);
            }
        }

        // Entry label over the formatted value, at each slice's middle angle.
        textPaint.setColor(ENTRY_LABEL_COLOR);
        textPaint.setTextSize(sp(entryLabelTextSize));
        valuePaint.setColor(dataSet.getValueTextColor());
        valuePaint.setTextSize(sp(dataSet.getValueTextSize()));
        ValueFormatter formatter = dataSet.getValueFormatter();
        float textR = drawHole ? holeR + (radius - holeR) / 2f : radius * 0.6f;
        angle = rotationAngle;
        for (PieEntry entry : entries) {
            if (entry == null || entry.getValue() <= 0f) {
                continue;
            }
            float sweep = 360f * entry.getValue() / total;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + textR * (float) Math.cos(mid);
            float y = cy + textR * (float) Math.sin(mid);
            String label = entry.getLabel();
            String value = formatter.getFormattedValue(entry.getValue());
            boolean hasLabel = label != null && label.length() > 0;
            boolean hasValue = value != null && value.length() > 0;
            float labelH = hasLabel ? textPaint.descent() - textPaint.ascent() : 0f;
            float valueH = hasValue ? valuePaint.descent() - valuePaint.ascent() : 0f;
            float lineTop = y - (labelH + valueH) / 2f;
            if (hasLabel) {
                canvas.drawText(label, x, lineTop - textPaint.ascent(), textPaint);
            }
            if (hasValue) {
                canvas.drawText(value, x, lineTop + labelH - valuePaint.ascent(), valuePaint);
            }
            angle += sweep;
        }

        // Centre text inside the hole.
        if (drawHole && drawCenterText && centerText.length() > 0) {
            textPaint.setColor(CENTER_TEXT_COLOR);
            textPaint.setTextSize(sp(centerTextSize));
            drawCentred(canvas, centerText.toString(), cx, cy, textPaint);
        }

        drawDescription(canvas);
    }

    private void drawDescription(Canvas canvas) {
        String text = description != null ? description.getText() : null;
        if (text == null || text.length() == 0) {
            return;
        }
        textPaint.setColor(INFO_TEXT_COLOR);
        textPaint.setTextSize(sp(12f));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, getWidth() - getPaddingRight() - dp(4f),
                getHeight() - getPaddingBottom() - dp(4f) - textPaint.descent(), textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }
}
