/*
 * Calls AdActivity.showNativeAlert and the private refreshAd and populateNativeAdView as the
 * native side does, and checks the dialog and the native ad view they build. showNativeAlert takes
 * a title, a message and three button labels, where an empty message or label leaves that part
 * out, and reports the pressed button through alertDidDismiss. refreshAd hides the alert's custom
 * view until a native ad arrives, then shows the ad in the placeholder and hides the banner;
 * populateNativeAdView shows each asset only when the ad has a value for it.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.game2play.indianweddingbeautymakeup.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The exit alert and its native ad, called as the game's C++ side calls them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdActivity.class)
public class NativeAlertTest {

    @Test
    public void alertShowsGivenPartsAndReportsTheButton() {
        TestApp.launch();
        // Returns the dialog's toString, and IsExitShowing stays true until a button is pressed.
        String shown = AdActivity.showNativeAlert("", "Quit?", "No", "Yes", "");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        assertEquals(dialog.toString(), shown);
        assertTrue(AdActivity.IsExitShowing);
        // The alert cannot be cancelled, so only its buttons close it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("", shadowOf(dialog).getTitle().toString());
        assertEquals("Quit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());

        // A positive click closes the dialog and, once the looper runs, reports BUTTON_POSITIVE,
        // that is -1, as the index.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertFalse(dialog.isShowing());
        assertEquals(Collections.singletonList("alertDidDismiss " + AlertDialog.BUTTON_POSITIVE), ShadowAdActivity.calls);
        assertFalse(AdActivity.IsExitShowing);

        // An empty message leaves no message view, and an empty button label hides that button.
        AdActivity.showNativeAlert("Exit", "", "", "", "OK");
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit", shadowOf(second).getTitle().toString());
        assertNull(second.findViewById(android.R.id.message));
        assertEquals(View.GONE, second.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
    }

    @Test
    public void refreshAdPlacesNativeAdAndFreesTheLastOne() throws Exception {
        TestApp.launch();
        TestApp.setupAds("interstitial-id", "reward-id");
        // idleFor(100) lets the banner be added, so its hiding can be checked below.
        TestApp.idleFor(100);
        AdActivity.showNativeAlert("", "Quit?", "No", "Yes", "");

        // refreshAd hides the builder's custom view at once; the ad arrives when the looper runs.
        TestApp.callPrivate("refreshAd");
        View dialogView = builderView();
        assertEquals(View.GONE, dialogView.getVisibility());
        TestApp.idle();

        FrameLayout placeholder = dialogView.findViewById(R.id.native_ad_placeholder);
        assertEquals(View.VISIBLE, dialogView.getVisibility());
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        NativeAdView adView = (NativeAdView) placeholder.getChildAt(0);
        // The ad loaded here carries only a headline, so each other asset view stays GONE.
        assertEquals("Native ad", ((TextView) adView.getHeadlineView()).getText().toString());
        for (View asset : Arrays.asList(adView.getBodyView(), adView.getCallToActionView(), adView.getIconView(),
                adView.getPriceView(), adView.getStoreView(), adView.getStarRatingView(), adView.getAdvertiserView())) {
            assertEquals(View.GONE, asset.getVisibility());
        }
        // Placing a native ad hides the banner.
        assertEquals(View.GONE, AdActivity.adView.getVisibility());

        // After a second refresh the first ad reads as freed: its headline is null.
        NativeAd first = (NativeAd) TestApp.get("_nativeAd");
        TestApp.callPrivate("refreshAd");
        TestApp.idle();
        assertNull(first.getHeadline());
    }

    @Test
    public void populateFillsEveryAssetThatHasAValue() {
        AppActivity activity = TestApp.launch().get();
        // Inflates the real native layout so its asset views exist to be bound.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_native_ad_layout, null);
        Drawable icon = new ColorDrawable(0xFF3366CC);
        // An anonymous NativeAd with every asset set; the icon is a plain drawable so it can be
        // compared by identity.
        NativeAd ad = new NativeAd("Headline") {
            @Override public String getBody() { return "Body"; }
            @Override public String getCallToAction() { return "Install"; }
            @Override public String getPrice() { return "Free"; }
            @Override public String getStore() { return "Store"; }
            @Override public Double getStarRating() { return 4.5; }
            @Override public String getAdvertiser() { return "Maker"; }
            @Override public Image getIcon() {
                return new Image() {
                    @Override public Drawable getDrawable() { return icon; }
                };
            }
        };

        // populateNativeAdView is private, so it goes through TestApp.callPrivate with the ad and
        // the view.
        TestApp.callPrivate("populateNativeAdView", ad, adView);

        assertEquals("Body", ((TextView) adView.getBodyView()).getText().toString());
        assertEquals("Install", ((Button) adView.getCallToActionView()).getText().toString());
        assertEquals("Free", ((TextView) adView.getPriceView()).getText().toString());
        assertEquals("Store", ((TextView) adView.getStoreView()).getText().toString());
        assertEquals("Maker", ((TextView) adView.getAdvertiserView()).getText().toString());
        // The Double rating 4.5 shows as the float 4.5 in the RatingBar.
        assertEquals(4.5f, ((RatingBar) adView.getStarRatingView()).getRating(), 0f);
        assertSame(icon, ((ImageView) adView.getIconView()).getDrawable());
        for (View asset : Arrays.asList(adView.getBodyView(), adView.getCallToActionView(), adView.getIconView(),
                adView.getPriceView(), adView.getStoreView(), adView.getStarRatingView(), adView.getAdvertiserView())) {
            assertEquals(View.VISIBLE, asset.getVisibility());
        }
    }

    /** The view that refreshAd set on the alert's builder. */
    private static View builderView() throws Exception {
        // Reads the builder's field P and then its public mView reflectively, as
        // AlertDialog.Builder has no public getter for the view set on it.
        AlertDialog.Builder builder = (AlertDialog.Builder) TestApp.get("_builder");
        java.lang.reflect.Field field = AlertDialog.Builder.class.getDeclaredField("P");
        field.setAccessible(true);
        Object params = field.get(builder);
        return (View) params.getClass().getField("mView").get(params);
    }
}
