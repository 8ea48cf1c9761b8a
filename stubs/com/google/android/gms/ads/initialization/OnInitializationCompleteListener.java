// Stand-in for the Mobile Ads SDK's initialization listener (not served here): one-method interface, so Kotlin callers can pass a lambda.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
