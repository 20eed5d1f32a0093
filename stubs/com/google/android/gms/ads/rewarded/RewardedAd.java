// Stand-in for the Google Mobile Ads SDK (not served): no network, no ad is fetched or drawn.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        deliver(adUnitId, () -> callback.onAdLoaded(new RewardedAd()), callback::onAdFailedToLoad);
    }

    /** The person watches to the end, so the reward is earned before the ad is closed. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // Always 1 "reward"; the SDK gives the ad unit's set reward.
        present(() -> listener.onUserEarnedReward(new RewardItem(1, "reward")));
    }
}
