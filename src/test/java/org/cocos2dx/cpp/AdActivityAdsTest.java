/*
 * Makes the ad calls of AdActivity in a Robolectric activity and checks them through the statics
 * TestApp reads and the callback log ShadowAdActivity keeps. Each test starts from TestApp.launch
 * and moves the main looper's clock with idle and idleFor, so the delays are exact: the banner
 * comes 100 ms after set-up, the game resumes 100 ms after an interstitial starts, and rewarded
 * ads reload within 5000 ms.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The ad calls that the game's C++ side makes through JNI, made here in its place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdActivity.class)
public class AdActivityAdsTest {

    @Test
    public void setupLoadsAdsAndAddsBannerAfter100ms() {
        AppActivity activity = TestApp.launch().get();
        TestApp.setupAds("interstitial-id", "reward-id");
        TestApp.idle();

        assertNotNull(TestApp.get("appOpenManager"));
        assertNotNull(TestApp.get("mInterstitialAd"));
        assertNotNull(TestApp.get("mRewardedAd"));
        // Plain idle runs only tasks due now, and the banner is posted 100 ms ahead, so adView
        // stays null until idleFor(100).
        assertNull(AdActivity.adView);
        TestApp.idleFor(100);
        assertTrue(AdActivity.adView.isAttachedToWindow());
        assertEquals(activity, AdActivity.adView.getContext());
    }

    @Test
    public void bannerShowsHidesAndReloadsOnlyAfterSetup() {
        TestApp.launch();
        // Before set-up, ShowBanner and LoadBannerAndInterstitialInit must not fail, and no
        // interstitial gets loaded.
        AdActivity.ShowBanner();
        AdActivity.LoadBannerAndInterstitialInit();
        TestApp.idle();
        assertNull(TestApp.get("mInterstitialAd"));

        TestApp.setupAds("interstitial-id", "reward-id");
        TestApp.idleFor(100);
        AdActivity.HideBanner();
        assertEquals(View.GONE, AdActivity.adView.getVisibility());
        AdActivity.ShowBanner();
        assertEquals(View.VISIBLE, AdActivity.adView.getVisibility());

        // Showing uses up the interstitial, which stays null until LoadBannerAndInterstitialInit
        // loads another.
        AdActivity.ShowFullScreenAd();
        TestApp.idleFor(200);
        TestApp.idle();
        assertNull(TestApp.get("mInterstitialAd"));
        AdActivity.LoadBannerAndInterstitialInit();
        TestApp.idle();
        assertNotNull(TestApp.get("mInterstitialAd"));
    }

    @Test
    public void interstitialPausesShowsAndResumes() {
        TestApp.launch();
        TestApp.setupAds("interstitial-id", "reward-id");
        TestApp.idle();
        AdActivity.isInterstitialAvailable();
        // A view in fulladLayout lets the test see the overlay emptied once the ad is over.
        AdActivity.fulladLayout.addView(new View(AdActivity.test1));

        AdActivity.ShowFullScreenAd();
        // Pause reaches the game and IsInterstialLoadingDisplay is set before any looper time
        // passes.
        assertEquals(Arrays.asList("isInterstitialAvailable true", "Pause"), ShadowAdActivity.calls);
        assertTrue(AdActivity.IsInterstialLoadingDisplay);
        // Resume follows 100 ms later; the flag and the overlay are cleared within the next 100
        // ms.
        TestApp.idleFor(100);
        assertEquals("Resume", ShadowAdActivity.calls.get(2));
        TestApp.idleFor(100);
        TestApp.idle();

        assertFalse(AdActivity.IsInterstialLoadingDisplay);
        assertEquals(0, AdActivity.fulladLayout.getChildCount());
        AdActivity.isInterstitialAvailable();
        assertEquals("isInterstitialAvailable false", ShadowAdActivity.calls.get(3));
    }

    @Test
    public void interstitialAskedTwiceQuicklyShowsOnce() {
        TestApp.launch();
        TestApp.setupAds("interstitial-id", "reward-id");
        TestApp.idle();

        AdActivity.ShowFullScreenAd();
        TestApp.idleFor(50);
        // A second request 50 ms into the first still pauses the game; the log shows two Pause
        // then two Resume calls.
        AdActivity.ShowFullScreenAd();
        TestApp.idleFor(200);
        TestApp.idle();

        assertEquals(Arrays.asList("Pause", "Pause", "Resume", "Resume"), ShadowAdActivity.calls);
        assertFalse(AdActivity.IsInterstialLoadingDisplay);
    }

    @Test
    public void interstitialWithoutAdResumesAtOnceAndOnResumeClearsOverlay() {
        ActivityController<AppActivity> controller = TestApp.launch();
        // An empty interstitial id leaves nothing to show, so Pause and Resume come back to back
        // with no looper time passing.
        TestApp.setupAds("", "reward-id");
        TestApp.idle();

        AdActivity.ShowFullScreenAd();
        assertEquals(Arrays.asList("Pause", "Resume"), ShadowAdActivity.calls);

        ShadowAdActivity.calls.clear();
        // Puts back the state left while an interstitial is up; pausing and resuming the activity
        // must then send Resume and clear both the flag and the overlay.
        AdActivity.IsInterstialLoadingDisplay = true;
        AdActivity.fulladLayout.addView(new View(AdActivity.test1));
        controller.pause().resume();
        assertEquals(Collections.singletonList("Resume"), ShadowAdActivity.calls);
        assertFalse(AdActivity.IsInterstialLoadingDisplay);
        assertEquals(0, AdActivity.fulladLayout.getChildCount());
    }

    @Test
    public void rewardedVideoPaysOnceOnDismissalOnTheGlThreadThenReloads() {
        AppActivity activity = TestApp.launch().get();
        TestApp.setupAds("interstitial-id", "reward-id");
        TestApp.idle();
        List<Runnable> glThread = new ArrayList<>();
        // Its queueEvent only collects events, so the test decides when GL-thread work runs; the
        // test keeps no reference to the view, yet the reward arrives through this queue.
        new Cocos2dxGLSurfaceView(activity) {
            @Override
            public void queueEvent(Runnable event) {
                glThread.add(event);
            }
        };

        // IsRewardShow is set as soon as ShowRewardAd is called, before the ad has run.
        TestApp.callPrivate("ShowRewardAd", "coins");
        assertTrue(AdActivity.IsRewardShow);
        TestApp.idle();

        // Dismissal clears the flag, but RewardPurchased waits on the GL queue rather than
        // reaching the game.
        assertFalse(AdActivity.IsRewardShow);
        assertTrue(ShadowAdActivity.calls.isEmpty());
        glThread.forEach(Runnable::run);
        assertEquals(Collections.singletonList("RewardPurchased coins"), ShadowAdActivity.calls);
        assertNull(TestApp.get("mRewardedAd"));
        // The used ad is dropped, a new one is loaded within 5000 ms, and the reward is not paid
        // again.
        TestApp.idleFor(5000);
        assertNotNull(TestApp.get("mRewardedAd"));
        assertEquals(1, ShadowAdActivity.calls.size());
    }

    @Test
    public void rewardedVideoWithoutAdAlertsAndRetriesLoad() {
        TestApp.launch();
        TestApp.setupAds("interstitial-id", "");
        TestApp.idle();

        // With an empty reward id there is no ad, so an alert tells the user to try again.
        TestApp.callPrivate("ShowRewardAd", "coins");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Ad Not Available, Please Try Again!", shadowOf(alert).getMessage().toString());

        // A real id lets the load retried within 5000 ms succeed, still without any callback to
        // the game.
        TestApp.set("Reward_ID", "reward-id");
        TestApp.idleFor(5000);
        assertNotNull(TestApp.get("mRewardedAd"));
        assertTrue(ShadowAdActivity.calls.isEmpty());
    }

    @Test
    public void rectBannerIsNeverLoaded() {
        TestApp.launch();
        AdActivity.isRectLoaded();
        assertEquals(Collections.singletonList("RectCallback false"), ShadowAdActivity.calls);
    }

    @Test
    public void networkConnectedFollowsTheDevice() {
        AppActivity activity = TestApp.launch().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A connected Wi-Fi network gives true; no active network gives false.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(AdActivity.NetworkConnected());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(AdActivity.NetworkConnected());
    }

    @Test
    public void hideAdRemovesAdsForGood() {
        AppActivity activity = TestApp.launch().get();
        assertFalse(AppActivity.checkAd());
        TestApp.setupAds("interstitial-id", "reward-id");
        TestApp.idleFor(100);
        // Clearing the loaded interstitial lets the check at the end show that loadInterstitialAd
        // loads nothing after hideAd.
        TestApp.set("mInterstitialAd", null);

        // hideAd saves the flag checkAd reads and hides the banner; later banner, interstitial and
        // load calls then change nothing and send no callbacks.
        activity.hideAd();
        assertTrue(AppActivity.checkAd());
        assertEquals(View.GONE, AdActivity.adView.getVisibility());
        AdActivity.ShowBanner();
        AdActivity.ShowFullScreenAd();
        AdActivity.loadInterstitialAd();
        TestApp.idle();
        assertEquals(View.GONE, AdActivity.adView.getVisibility());
        assertTrue(ShadowAdActivity.calls.isEmpty());
        assertNull(TestApp.get("mInterstitialAd"));
    }
}
