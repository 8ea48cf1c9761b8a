// Stand-in for the Mobile Ads SDK's FullScreenContentCallback (not served here): the three full-screen ad events, with empty default bodies.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
