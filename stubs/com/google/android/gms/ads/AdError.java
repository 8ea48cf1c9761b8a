// Stand-in for the Mobile Ads SDK's AdError (not served here): the stand-in ads never fail, so it
// carries nothing.
package com.google.android.gms.ads;

public class AdError {
}
