// Stand-in for the Google Mobile Ads SDK (not served): no network, no ad is fetched or drawn.
package com.google.ads.mediation.admob;

/** Names the network that an extras bundle is meant for. */
public class AdMobAdapter {
}
