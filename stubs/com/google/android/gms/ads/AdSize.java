// Stand-in for the Mobile Ads SDK's AdSize (not served here): a width and height in dp; the anchored adaptive banner is full width with a 50, 60 or 90 dp height by width.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Width in dp as given; height 50 dp below 468 dp wide, 60 dp below 728 dp, else 90 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        int height;
        if (width < 468) {
            height = 50;
        } else if (width < 728) {
            height = 60;
        } else {
            height = 90;
        }
        return new AdSize(width, height);
    }

    public int getWidthInPixels(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
