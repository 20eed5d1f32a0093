// Stand-in for the Google Mobile Ads SDK (not served): no network, no ad is fetched or drawn.
package com.google.android.gms.ads;

public final class AdSize {
    /** The standard banner. */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
