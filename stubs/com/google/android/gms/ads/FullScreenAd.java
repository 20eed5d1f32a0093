// Stand-in for the Google Mobile Ads SDK (not served): no network, no ad is fetched or drawn.
// The stand-in's own base of its ads: a load answers on the main looper, and a full-screen ad
// shows as when a person watches it and closes it.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    /** Posts loaded for a non-empty ad unit ID, a failure for an empty one. */
    protected static void deliver(String adUnitId, Runnable loaded, Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                failed.accept(new LoadAdError("No ad unit ID"));
            } else {
                loaded.run();
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Posts the show, the reward (if any), then the dismissal, each as its own event. */
    protected void present(Runnable earned) {
        // Each call shows again; the SDK fails a second show of one ad.
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
        });
        if (earned != null) {
            main.post(earned);
        }
        main.post(() -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
