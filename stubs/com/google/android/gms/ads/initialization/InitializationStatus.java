// Stand-in for the Mobile Ads SDK's InitializationStatus (not served here): carries nothing, since no ad adapters exist.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
    public InitializationStatus() {
    }
}
