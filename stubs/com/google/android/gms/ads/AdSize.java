// Stand-in for the Google Mobile Ads SDK (not served): no network, no ad is fetched or drawn.
package com.google.android.gms.ads;

public final class AdSize {
    /** The standard banner, under the name the app calls it. */
    public static final AdSize i = new AdSize();

    private AdSize() {
    }
}
