// Stand-in for the Google Mobile Ads SDK (not served): no network, no ad is fetched or drawn.
// Z, d, f, h and n are the SDK's other ad events, under the names the app calls them.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void Z() {
    }

    public void d() {
    }

    public void f() {
    }

    public void h() {
    }

    public void n() {
    }
}
