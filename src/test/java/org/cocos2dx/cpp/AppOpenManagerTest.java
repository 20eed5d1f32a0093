/*
 * Runs AppOpenManager against the real ProcessLifecycleOwner of androidx, moving the app to the
 * background and back with the activity controller, and reads the manager's private fields
 * appOpenAd and loadTime by reflection. The first test follows an ad from loading to showing and
 * replacing it; the second sets, one at a time, each condition that makes isAdAvailable return
 * false.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycling;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * App-open ads through the real process lifecycle of androidx.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdActivity.class)
public class AppOpenManagerTest {

    @Test
    public void showsAdWhenTheAppComesBack() throws Exception {
        // What Android does at process start: lifecycle-process's provider.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "com.game2play.indianweddingbeautymakeup.lifecycle-process");
        // The provider must run before the activity is built, since ProcessLifecycleOwner only
        // tracks activities started after it is initialised.
        ActivityController<AppActivity> controller = TestApp.launch();
        TestApp.setupAds("interstitial-id", "reward-id");
        AppOpenManager manager = (AppOpenManager) TestApp.get("appOpenManager");
        Method observerFor = Lifecycling.class.getDeclaredMethod("lifecycleEventObserver", Object.class);
        observerFor.setAccessible(true);
        // The lifecycle library must see the manager through its generated adapter, so its
        // annotated lifecycle methods get dispatched.
        assertEquals("SingleGeneratedAdapterObserver", observerFor.invoke(null, manager).getClass().getSimpleName());
        // Set-up alone sets AfterOnceLoad, yet no app-open ad is held even after 5000 ms.
        assertTrue(AppOpenManager.AfterOnceLoad);
        TestApp.idleFor(5000);
        assertNull(field("appOpenAd").get(manager));

        // Coming back from the background loads an ad but does not show it yet.
        backgroundAndBack(controller);
        TestApp.idle();
        Object ad = field("appOpenAd").get(manager);
        assertNotNull(ad);
        assertFalse(AppOpenManager.isShowingAd);

        // On the next return one main-looper task shows the ad; running the rest dismisses it and
        // a fresh ad replaces the shown one.
        TestApp.idleFor(5000);
        backgroundAndBack(controller);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(AppOpenManager.isShowingAd);
        TestApp.idle();
        assertFalse(AppOpenManager.isShowingAd);
        assertNotSame(ad, field("appOpenAd").get(manager));
        assertNotNull(field("appOpenAd").get(manager));
    }

    @Test
    public void adIsAvailableOnlyWhenNothingHoldsItBack() throws Exception {
        TestApp.launch();
        TestApp.setupAds("interstitial-id", "reward-id");
        AppOpenManager manager = (AppOpenManager) TestApp.get("appOpenManager");
        // With AfterOnceLoad false a loaded ad is still unavailable; each flag below, set alone,
        // blocks it too.
        AppOpenManager.AfterOnceLoad = false;
        manager.fetchAd();
        TestApp.idle();
        assertFalse(manager.isAdAvailable());
        AppOpenManager.AfterOnceLoad = true;
        assertTrue(manager.isAdAvailable());

        AdActivity.IsRewardShow = true;
        assertFalse(manager.isAdAvailable());
        AdActivity.IsRewardShow = false;
        AdActivity.IsInterstialLoadingDisplay = true;
        assertFalse(manager.isAdAvailable());
        AdActivity.IsInterstialLoadingDisplay = false;
        AdActivity.IsExitShowing = true;
        assertFalse(manager.isAdAvailable());
        AdActivity.IsExitShowing = false;
        AdActivity.ValidateRect = true;
        assertFalse(manager.isAdAvailable());
        AdActivity.ValidateRect = false;
        Cocos2dxImagePicker.PhotoOpen = true;
        assertFalse(manager.isAdAvailable());
        Cocos2dxImagePicker.PhotoOpen = false;

        // An ad loaded a minute under four hours ago is available; one four hours old or more is
        // not.
        long fourHours = 4 * 3600000L;
        field("loadTime").set(manager, new Date().getTime() - fourHours + 60000);
        assertTrue(manager.isAdAvailable());
        field("loadTime").set(manager, new Date().getTime() - fourHours);
        assertFalse(manager.isAdAvailable());
    }

    /**
     * ProcessLifecycleOwner reports the app as stopped only after a 700 ms delay, so the clock
     * must move that far before the activity restarts.
     */
    private static void backgroundAndBack(ActivityController<AppActivity> controller) {
        controller.pause().stop();
        TestApp.idleFor(700);
        controller.restart().resume();
    }

    /**
     * Opens one of AppOpenManager's private instance fields for reading or writing.
     */
    private static Field field(String name) throws Exception {
        Field field = AppOpenManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
