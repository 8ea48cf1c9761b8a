// Stand-in for the AdMob mediation adapter class (not served here): empty; an ad request only uses it as the key for its extras bundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
