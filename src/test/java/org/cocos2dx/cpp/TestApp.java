/*
 * Gives the Robolectric tests one way to start AppActivity and to reach AdActivity's private
 * statics. get, set and callPrivate open fields and methods by reflection and turn any reflective
 * failure into an AssertionError, while idle and idleFor run the main looper, either only tasks
 * due now or while advancing its clock.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Launches the app as a new process would see it: app statics keep their values from test to
 * test under Robolectric, so they are reset first.
 */
final class TestApp {
    private TestApp() {
    }

    static ActivityController<AppActivity> launch() {
        ShadowAdActivity.calls.clear();
        AdActivity.IsAdInitialised = false;
        AdActivity.IsBannerCreated = false;
        AdActivity.IsExitShowing = false;
        AdActivity.IsRewardShow = false;
        AdActivity.RewardReady = false;
        AdActivity.IsInterstialLoadingDisplay = false;
        AdActivity.ValidateRect = false;
        AdActivity.adView = null;
        set("mInterstitialAd", null);
        set("mRewardedAd", null);
        set("_nativeAd", null);
        // A manager from an earlier test stays registered with the process-wide
        // ProcessLifecycleOwner, so it is removed before the field is cleared, or old managers
        // would keep reacting to lifecycle events.
        Object manager = get("appOpenManager");
        if (manager != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver((LifecycleObserver) manager);
            set("appOpenManager", null);
        }
        AppOpenManager.TimerAdLoad = false;
        AppOpenManager.AfterOnceLoad = false;
        AppOpenManager.isShowingAd = false;
        Cocos2dxImagePicker.PhotoOpen = false;
        AppActivity.UserNPAResponse = 0;
        // setup() runs create, start and resume, so the activity is already visible when a test
        // begins.
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** The set-up call that the game's C++ side makes once the activity is up. */
    static void setupAds(String interstitial, String reward) {
        // Only the interstitial and reward ids vary; an empty one leaves that ad unloaded, which
        // the tests passing "" rely on.
        AdActivity.googleAdmobSetup("banner-id", "", interstitial, reward, "", "app-open-id");
    }

    static Object get(String name) {
        try {
            Field field = AdActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            // Passing null as the target works because these fields are static.
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void set(String name, Object value) {
        try {
            Field field = AdActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Calls one of AdActivity's private static methods, as JNI does. */
    static void callPrivate(String name, Object... args) {
        try {
            for (Method method : AdActivity.class.getDeclaredMethods()) {
                // Matches by name and number of arguments only; the first such method found is
                // invoked.
                if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                    method.setAccessible(true);
                    method.invoke(null, args);
                    return;
                }
            }
            throw new AssertionError("no method " + name);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        // Runs each task due now without moving the clock, so delayed posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        // Advances the clock by millis, running each task that comes due along the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
