// Stand-in for the Mobile Ads SDK's AdView (not served here): once loadAd is called, shows a plain grey placeholder box of the ad size marked "Ad"; no ad is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private boolean loaded;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFFE0E0E0);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(0xFF9E9E9E);
        textPaint.setColor(0xFF616161);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setFakeBoldText(true);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
        invalidate();
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Marks the placeholder as shown; the request itself is not used. */
    public void loadAd(AdRequest request) {
        // Only sets a flag so that the grey placeholder shows once an ad size is set, and the
        // request is ignored, unlike the Mobile Ads SDK, which fetches an ad over the network.
        loaded = true;
        requestLayout();
        invalidate();
    }

    private boolean showing() {
        return loaded && adSize != null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0;
        int h = 0;
        if (showing()) {
            w = adSize.getWidthInPixels(getContext());
            h = adSize.getHeightInPixels(getContext());
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showing()) {
            return;
        }
        float w = getWidth();
        float h = getHeight();
        canvas.drawRect(0, 0, w, h, fillPaint);
        float inset = borderPaint.getStrokeWidth() / 2;
        canvas.drawRect(inset, inset, w - inset, h - inset, borderPaint);
        float y = h / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
        canvas.drawText("Ad", w / 2, y, textPaint);
    }
}
