/*
 * Keeps one app open ad loaded and shows it when the whole app returns to the foreground. Process
 * ON_START events reach onStart, which gates showing behind a first-start flag and a five-second
 * timer flag and then calls showAdIfAvailable. showAdIfAvailable either shows the ad over the
 * activity tracked by the activity callbacks or calls fetchAd. isAdAvailable reads static flags in
 * AdActivity and Cocos2dxImagePicker.PhotoOpen, so no ad covers a rewarded ad, an interstitial,
 * the exit screen or photo picking. Dismissing the ad clears it and loads the next one.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** Loads app open ads and shows them when the app comes to the foreground. **/
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Static, so the value given to the constructor is shared by every instance, and fetchAd reads
     * it on each load.
     */
    private static  String AD_UNIT_ID = "";// Ad ID

    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * TimerAdLoad turns true five seconds after each process start and is reset when onStart shows
     * an ad. AfterOnceLoad turns true at the end of the first onStart and keeps isAdAvailable
     * false until then.
     */
    public static boolean TimerAdLoad = false,AfterOnceLoad = false;
    private final AdActivity adActivity;
    /**
     * Epoch milliseconds of the last successful load; zero until the first one.
     */
    private long loadTime = 0;
    public static boolean isShowingAd = false;
    /**
     * Activity the ad is shown over; the start and resume callbacks keep it current and the
     * destroy callback clears it.
     */
    private Activity currentActivity;

    public AppOpenManager(AdActivity adActivity ,String AdUnitID) {
        this.adActivity = adActivity;
        this.AD_UNIT_ID = AdUnitID;
        // Activity callbacks keep currentActivity current, and the process observer sends ON_START
        // to onStart when the app as a whole comes to the foreground.
        this.adActivity.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }
    public void fetchAd() {

        // isAdAvailable is also false while any blocking flag is set, so a new load can start even
        // while a fresh ad is held.
        if (isAdAvailable()) {
            return;
        }

        // onAdLoaded keeps the ad and stamps loadTime for the four-hour check. onAdFailedToLoad
        // only logs, so after a failure appOpenAd keeps its old value and nothing retries here.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                AppOpenManager.this.appOpenAd = ad;
                AppOpenManager.this.loadTime = new Date().getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(LOG_TAG, "onAdFailedToLoad: " + loadAdError);
            }
        };
        AdRequest request = getAdRequest();
        // Loading is asynchronous; appOpenAd is set only later, in onAdLoaded.
        AppOpenAd.load(this.adActivity, AD_UNIT_ID, request, loadCallback);
    }

    public boolean isAdAvailable() {
        Log.d(LOG_TAG, "IsRewardShow.--" + AdActivity.IsRewardShow);

        // Each check below returns false while another flow is active: a rewarded ad, an
        // interstitial, the exit screen, ValidateRect, the time before the first start, or the
        // image picker.
        if (AdActivity.IsRewardShow) {
            return false;
        }

        Log.d(LOG_TAG, "IsInterstialLoadingDisplay.--" + AdActivity.IsInterstialLoadingDisplay);

        if (AdActivity.IsInterstialLoadingDisplay) {
            return false;
        }

        Log.d(LOG_TAG, "IsExitShowing.--" + AdActivity.IsExitShowing);

        if (AdActivity.IsExitShowing) {
            return false;
        }

        Log.d(LOG_TAG, "ValidateRect.--" + AdActivity.ValidateRect);

        if (AdActivity.ValidateRect) {
            return false;
        }

        Log.d(LOG_TAG, "AfterOnceLoad.--" + AfterOnceLoad);

        if (!AfterOnceLoad) {
            return false;
        }

        Log.d(LOG_TAG, "Cocos2dxImagePicker.PhotoOpen.--" + Cocos2dxImagePicker.PhotoOpen);

        if (Cocos2dxImagePicker.PhotoOpen) {
            return false;
        }

        // The ad expires four hours after loadTime, which is 4 × 3,600,000 = 14,400,000 ms.
        return (appOpenAd != null) && wasLoadTimeLessThanNHoursAgo(4);
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: an ad loaded 3 hours ago gives 10,800,000 < 14,400,000, so true; at 5 hours,
        // 18,000,000 is not less, so false.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the current activity is destroyed.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        final Handler handler = new Handler(Looper.getMainLooper());
        // Every start posts a new delayed task on the main looper, and none are cancelled.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TimerAdLoad = true;
            }
        }, 5000);

        // The check runs before the new timer fires, so it sees the flag left by an earlier start.
        // The first start never shows an ad, and a later start shows one only if some earlier
        // start was at least five seconds before.
        if (AfterOnceLoad && TimerAdLoad) {
            TimerAdLoad = false;
            showAdIfAvailable();
            Log.d(LOG_TAG, "onStart");
        }
        // Set after the check, so the cold start itself is skipped.
        AfterOnceLoad = true;
    }

    public void showAdIfAvailable() {

        Log.d(LOG_TAG, "isShowingAd--." + isShowingAd);

        Log.d(LOG_TAG, "isAdAvailable()--." + isAdAvailable());

        // isShowingAd turns true only once onAdShowedFullScreenContent runs, which blocks a second
        // show while one is up.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;
                            // Starts loading the next ad as soon as the current one closes.
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) { }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            this.appOpenAd.show(this.currentActivity);
        } else {
            Log.d(LOG_TAG, "Can not show ad.--" + AD_UNIT_ID);
            // fetchAd returns at once if an ad is already available, so this loads only when none
            // is.
            fetchAd();
        }
    }
}
