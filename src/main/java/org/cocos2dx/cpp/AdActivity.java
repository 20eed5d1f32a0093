/*
 * Bridges a Cocos2d-x game to the Google Mobile Ads SDK through static methods the engine calls,
 * with native methods that report results back into the engine. googleAdmobSetup stores the ad
 * unit IDs and starts the banner, interstitial and rewarded loads, after which ShowBanner,
 * HideBanner, ShowFullScreenAd and ShowRewardAd display them. All state lives in static fields
 * shared by every call, and most methods go through test1, which onCreate sets, so onCreate must
 * run first. UI work is moved to the UI thread with runOnUiThread or a main-looper Handler, while
 * dialog and reward results return to the engine on the GL thread through queueEvent. Most entry
 * points return early when AppActivity.checkAd() is true.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game2play.indianweddingbeautymakeup.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class AdActivity extends Cocos2dxActivity {
    /**
     * Set only at the end of googleAdmobSetup; LoadBannerAndInterstitialInit does nothing until it
     * is true.
     */
    public static boolean IsAdInitialised = false;
    /**
     * Set once createAdmobBanner has attached the banner to the layout, and read by
     * LoadBannerAndInterstitialInit.
     */
    public static boolean IsBannerCreated = false;
    public static boolean IsExitShowing = false;
    /**
     * True from the moment a rewarded ad is shown until its dismiss callback runs.
     */
    public static boolean IsRewardShow = false;
    /**
     * Set by onUserEarnedReward and consumed on dismissal, so RewardPurchased fires only after the
     * user has both earned the reward and closed the ad.
     */
    public static boolean RewardReady = false;
    /**
     * The string last passed to ShowRewardAd, handed back to the engine through RewardPurchased
     * when a reward is paid.
     */
    static String RewardCallback;
    private static String Banner_ID;
    private static String RectBanner_ID;
    private static String Interstitial_ID;
    private static String Reward_ID;
    private static String Reward_Interstitial_ID;
    /**
     * Holds the builder from the most recent showNativeAlert; refreshAd sets its view, so
     * refreshAd depends on showNativeAlert having run first.
     */
    private static AlertDialog.Builder _builder = null;
    /**
     * True from just before an interstitial shows until it is dismissed or the activity resumes;
     * onResume uses it to resume the engine and empty fulladLayout.
     */
    public static boolean IsInterstialLoadingDisplay = false;
    /**
     * The running activity, set in onCreate, through which most static methods reach views,
     * dialogs and ad loading.
     */
    public static Activity test1;
    /**
     * The native ad placed in the alert view; refreshAd destroys the old one before replacing it,
     * and an alert button press destroys it.
     */
    private static NativeAd _nativeAd = null;
    public static AdView adView;
    /**
     * Full-screen overlay added in onCreate, emptied when an interstitial is dismissed and in
     * onResume.
     */
    public static RelativeLayout fulladLayout = null;
    /**
     * Loaded ads waiting to be shown; null means none is ready, and the load and show methods test
     * for null before acting.
     */
    private static RewardedAd mRewardedAd;
    private static InterstitialAd mInterstitialAd;
    /**
     * Created in googleAdmobSetup only on Android 10 (API level Q) and newer; it stays null on
     * older versions.
     */
    private static AppOpenManager appOpenManager=null;
    public static boolean ValidateRect= false;
    /**
     * Declared native, so their bodies live in the game's native library; RewardPurchased and
     * alertDidDismiss are called from the GL thread through queueEvent.
     */
    public static native void RewardPurchased(String value);

    private static native void alertDidDismiss(String btnTitle, int index);

    public static native void RectCallback(boolean value);

    public static native void isInterstitialAvailable(boolean isAvailable);

    public static native void Pause();

    public static native void Resume();

    /**
     * Builds and shows an AlertDialog on the UI thread and blocks the caller until that is done,
     * returning the dialog's toString text, or an empty string if building or showing threw. Empty
     * title or message strings are skipped, and each non-empty button title adds one button; with
     * all three empty no button is added, and setCancelable(false) keeps the back key from closing
     * it.
     */
    static String showNativeAlert(final String title, final String message, final String btn0Title, final String btn1Title, final String btn2Title) {
        // Set before the dialog exists and cleared on a button press via _alertDidDismiss, or
        // below when the dialog fails.
        IsExitShowing = true;

        // Wrapped in a FutureTask so the calling thread can wait for the UI-thread result with
        // get().
        FutureTask<String> task = new FutureTask<String>(new Callable<String>() {
            @Override
            public String call() {
                _builder = new AlertDialog.Builder(Cocos2dxHelper.getActivity());
                _builder.setCancelable(false);
                // The title is placed inside a white font tag and parsed as HTML, so any markup
                // within the title is interpreted as well.
                if (title.length() > 0) {
                    _builder.setTitle(Html.fromHtml("<font color='#FFFFFF'>" + title + "</font>"));
                }
                if (message.length() > 0) {
                    _builder.setMessage(message);
                }

                // One listener serves all buttons; which is the DialogInterface constant
                // (BUTTON_POSITIVE -1, BUTTON_NEGATIVE -2, BUTTON_NEUTRAL -3), passed on unchanged
                // to the engine as the index.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (_nativeAd != null) {
                            Log.d("NativeAlert", "onClick: native ad destroyed");
                            _nativeAd.destroy();
                        }
                        dialog.cancel();
                        // The first argument is the dialog's toString text rather than a button
                        // title, the same text showNativeAlert returned for this dialog.
                        _alertDidDismiss("" + dialog, which);
                    }
                };
                // btn0Title maps to the negative button, btn1Title to the positive one and
                // btn2Title to the neutral one.
                if (btn0Title.length() > 0) {
                    _builder.setNegativeButton(btn0Title, dialogClickListener);
                }
                if (btn1Title.length() > 0) {
                    _builder.setPositiveButton(btn1Title, dialogClickListener);
                }
                if (btn2Title.length() > 0) {
                    _builder.setNeutralButton(btn2Title, dialogClickListener);
                }

                AlertDialog alertDialog = _builder.create();
                alertDialog.show();

                return "" + alertDialog;
            }
        });

        try {
            // runOnUiThread runs the task at once when already on the UI thread and queues it
            // otherwise; get() then blocks until call() has finished.
            Cocos2dxHelper.getActivity().runOnUiThread(task);
            return task.get();
        } catch (Exception e) {
            // An exception thrown inside call() reaches here as an ExecutionException from get(),
            // as does an interrupt while waiting.
            IsExitShowing = false;
        }

        return "";
    }

    /**
     * Queued on the GL thread, so the flag is cleared and the native callback runs on the engine's
     * thread after the dialog has been cancelled.
     */
    private static void _alertDidDismiss(final String btnTitle, final int index) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

            @Override
            public void run() {
                IsExitShowing = false;
                alertDidDismiss(btnTitle, index);
            }

        });
    }


    /**
     * Returns false when there is no active network or it is not connected; test1 must already be
     * set, as onCreate does.
     */
    public static boolean NetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) test1.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
    }

    /**
     * Stores the ad unit IDs and starts loading in this order: interstitial and rewarded right
     * away, and the banner at least 100 ms later on the main looper. The rect-banner and
     * rewarded-interstitial IDs are only stored here, and IsAdInitialised is set last, after the
     * loads are started.
     */
    public static void googleAdmobSetup(String _banner_test, String rect_banner, String _interstial, String _reward_vid, String _reward_int,String appOpenId) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            // The cast holds because onCreate stores this activity in test1.
            appOpenManager = new AppOpenManager((AdActivity) test1,appOpenId);
        }
        Banner_ID = _banner_test;
        // Posted to the main looper because createAdmobBanner builds views; the 100 ms delay lets
        // the interstitial and rewarded loads below start first.
        new android.os.Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                createAdmobBanner();
            }
        }, 100);
        RectBanner_ID = rect_banner;
        Interstitial_ID = _interstial;
        loadInterstitialAd();
        Reward_ID = _reward_vid;
        loadRewardVideo();
        Reward_Interstitial_ID = _reward_int;
        IsAdInitialised = true;
    }

    /**
     * Requests ads again after setup; it does nothing before googleAdmobSetup has finished or when
     * checkAd() is true, and it starts an interstitial load only when none is held.
     */
    static void LoadBannerAndInterstitialInit() {
        if (!IsAdInitialised) {
            return;
        }
        if (AppActivity.checkAd()) {
            return;
        }
        if (adView == null && IsBannerCreated) {
            AdRequest.Builder adBuilder = new AdRequest.Builder();
            if (AppActivity.UserNPAResponse == 1) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adBuilder = adBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            AdRequest adRequest = adBuilder.build();
            adView.loadAd(adRequest);
        }
        if (mInterstitialAd == null) {
            loadInterstitialAd();
        }
    }

    public static void ShowRectBanner() {
    }

    public static void HideRectBanner() {
    }

    /**
     * Resumes the banner and makes it visible on the UI thread; it does nothing when checkAd() is
     * true or no banner exists yet.
     */
    public static void ShowBanner() {

        if (AppActivity.checkAd()) {
            return;
        }

        test1.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adView != null) {
                    Log.d("AppOpenManager","Banner Show-2");
                    adView.resume();
                    adView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Always reports false to the engine through RectCallback.
     */
    public static void isRectLoaded() {
        RectCallback(false);
    }

    /**
     * Pauses the banner and sets it GONE, which also frees its layout space; unlike ShowBanner it
     * does not consult checkAd().
     */
    public static void HideBanner() {
        test1.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adView != null) {
                    Log.d("AppOpenManager","Banner Hide-2");
                    adView.pause();
                    adView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Pauses the engine, then on the UI thread either shows the held interstitial or resumes the
     * engine at once when none is loaded. With an ad held, the engine resumes after 100 ms and the
     * ad shows after 200 ms. No new load is started here, so loadInterstitialAd or
     * LoadBannerAndInterstitialInit must run before the next show.
     */
    public static void ShowFullScreenAd() {
        Log.d("FullAd", "ShowFullScreenAd 0.");
        if (AppActivity.checkAd()) {
            return;
        }
        Log.d("FullAd", "ShowFullScreenAd 1.");
        try {
            // Pause runs on the calling thread before the UI work is queued, and both branches of
            // the runnable below end with Resume.
            Pause();
            test1.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mInterstitialAd != null) {
                        // Tells onResume that an interstitial is in flight, so it can resume the
                        // engine and clear the overlay when the activity returns.
                        IsInterstialLoadingDisplay = true;
                        // new Handler() binds to the UI thread's looper here because this code
                        // runs inside runOnUiThread.
                        new android.os.Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Resume();
                            }
                        }, 100);
                        new android.os.Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // This reads mInterstitialAd again 200 ms later; a callback of
                                // an earlier show may have cleared it by then, so nothing shows.
                                if (mInterstitialAd != null) {
                                    mInterstitialAd.show(test1);
                                }
                            }
                        }, 200);
                    } else {
                        Log.d("FullAd", "The interstitial ad wasn't ready yet.");
                        Resume();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports to the engine whether an interstitial is loaded right now, without starting a load.
     */
    public static void isInterstitialAvailable() {
        isInterstitialAvailable(mInterstitialAd != null);
    }

    /**
     * Builds a standard banner anchored top-center inside a new full-screen RelativeLayout added
     * over the activity content, starts its load and sets IsBannerCreated. Each call adds another
     * layout and replaces adView; googleAdmobSetup calls it once.
     */
    public static void createAdmobBanner() {
        if (AppActivity.checkAd()) {
            return;
        }
        // Create a new ad view.
        adView = new AdView(test1);
        // AdSize.BANNER is the fixed 320x50 dp banner size.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Banner_ID);

        ViewGroup viewGroup = new RelativeLayout(test1);
        // Create a layout param for the ad view and the content view.
        RelativeLayout.LayoutParams adParamsFill = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // Use a second layout param for the ad view so we can center it.
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // getId() of the new layout is View.NO_ID (-1), which equals RelativeLayout.TRUE, so both
        // parent rules are switched on.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, viewGroup.getId());
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, viewGroup.getId());

        // Create an ad request.
        AdRequest.Builder adBuilder = new AdRequest.Builder();

        // The extra npa=1 in the AdMob network extras requests non-personalized ads when
        // AppActivity.UserNPAResponse is 1.
        if (AppActivity.UserNPAResponse == 1) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adBuilder = adBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        AdRequest adRequest = adBuilder.build();

        RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
        List<String> testDeviceIds = Arrays.asList("23085CA3C9E9028CF43C832F4E5F814D");
        builder.setTestDeviceIds(testDeviceIds);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        // Add the AdView to the view hierarchy. The view will have no size until the ad is loaded.
        viewGroup.addView(adView, adParams);

        // Add the ad view to your activity layout.
        test1.addContentView(viewGroup, adParamsFill);
        IsBannerCreated = true;

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    // Create the interstitial.
    static void loadInterstitialAd() {
        // Returns when checkAd() is true or an ad is already held; otherwise the load is started
        // from the UI thread.
        if (AppActivity.checkAd()) {
            return;
        }
        Log.d("FullAd", "loadInterstitialAd 1.");
        // Only this null check guards against duplicate loads, so two calls made before the first
        // load completes both send a request, and the later success overwrites mInterstitialAd.
        if (mInterstitialAd == null) {
            try {
                test1.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        InterstitialAd.load(test1, Interstitial_ID, adRequest, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                mInterstitialAd = null;
                                Log.d("FullAd", "onAdFailedToLoad.");
                            }

                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                mInterstitialAd = interstitialAd;
                                // The callback is attached at load time, so the stored ad is
                                // cleared whether it is shown, fails to show or is dismissed.
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // The ad was dismissed.
                                        Log.d("FullAd", "The ad was dismissed.");
                                        // Also ends the in-flight state that ShowFullScreenAd set
                                        // and empties the overlay layout.
                                        mInterstitialAd = null;
                                        IsInterstialLoadingDisplay = false;
                                        if (fulladLayout != null) {
                                            fulladLayout.removeAllViews();
                                        }

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        Log.d("FullAd", "The ad failed to show.");
                                        mInterstitialAd = null;
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Cleared as soon as the ad appears, so
                                        // isInterstitialAvailable reports false and a new load can
                                        // start while this ad is still on screen.
                                        mInterstitialAd = null;
                                        Log.d("FullAd", "The ad was shown.");
                                    }
                                });
                            }
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts a rewarded-ad load only when none is held, and the SDK callback stores the result.
     * Unlike loadInterstitialAd it neither checks checkAd() nor switches to the UI thread, so it
     * runs on the caller's thread.
     */
    static void loadRewardVideo() {
        AdRequest adRequest = new AdRequest.Builder().build();
        if (mRewardedAd == null) {
            RewardedAd.load(test1, Reward_ID, adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    mRewardedAd = null;
                    Log.e("RewardVid", "onAdFailedToLoad: ");
                }

                @Override
                public void onAdLoaded(RewardedAd rewardedAd) {
                    mRewardedAd = rewardedAd;
                    Log.e("RewardVid", "onAdLoaded: ");
                }
            });
        }
    }

    /**
     * Shows the loaded rewarded ad and keeps btnTitle so that RewardPurchased can return it once
     * the user earns the reward and closes the ad. With no ad held it queues an error dialog, and
     * the second runnable, which rechecks mRewardedAd itself, schedules a reload after 5 s.
     */
    private static void ShowRewardAd(final String btnTitle) {
        if (mRewardedAd == null) {
            test1.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(test1);
                    alertDialog.setTitle("Error");
                    alertDialog.setMessage("Ad Not Available, Please Try Again!");
                    alertDialog.setCancelable(true);
                    alertDialog.setNeutralButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = alertDialog.create();
                    alert.show();
                }
            });
        }
        // Stored before the show so the dismiss callback reads the value for this request; a later
        // call overwrites it.
        RewardCallback = btnTitle;
        test1.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardedAd != null) {
                    mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            IsRewardShow = false;
                            mRewardedAd = null;
                            if (RewardReady == true) {
                                // Copied to a final local because the field can change before the
                                // queued runnable runs on the GL thread.
                                final String reward = RewardCallback;
                                // Hops to the GL thread, where the game engine expects its callbacks.
                                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                                    @Override
                                    public void run() {
                                        RewardPurchased(reward);
                                    }
                                });
                                // Reset right after queuing, so the next rewarded ad starts with
                                // no pending reward.
                                RewardReady = false;
                            }
                            // The next rewarded ad is requested 5000 ms after dismissal, so a
                            // ShowRewardAd call inside that window finds none and shows the error
                            // dialog.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadRewardVideo();
                                }
                            }, 5000);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Clears the ad without reloading here; a later ShowRewardAd call that
                            // finds none schedules the reload.
                            mRewardedAd = null;
                            Log.e("RewardVid", "onAdFailedToShowFullScreenContent: ");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.e("RewardVid", "onAdShowedFullScreenContent: ");
                        }
                    });
                    // Set just before show and cleared only in the dismiss callback above.
                    IsRewardShow = true;
                    mRewardedAd.show(test1, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            Log.e("RewardVid", "onUserEarnedReward: ");

                            rewardItem.getType();
                            rewardItem.getAmount();
                            // The reward is granted regardless of its type or amount.
                            RewardReady = true;

                        }
                    });
                } else {
                    Log.e("RewardVid", "onUserEarnedReward: else");
                    // The same 5000 ms delayed reload as after a dismissal, run when no rewarded
                    // ad was held.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadRewardVideo();
                        }
                    }, 5000);

                }
            }
        });
    }

    /**
     * Maps the layout's views to their native-ad asset roles, fills each one or hides it when the
     * asset is null, and then registers the ad with setNativeAd. The layout must contain every id
     * looked up here, and the casts need the headline, body, price, store and advertiser views to
     * be TextViews, the call-to-action a Button, the icon an ImageView and the stars a RatingBar.
     */
    private static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // Video lifecycle callbacks are registered only when the media content actually holds
        // video.
        if (vc.hasVideoContent()) {
            // Register lifecycle callbacks on the video controller.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Inflates the alert's custom view into _builder and loads a native ad into its placeholder,
     * keeping both the view and the placeholder hidden until an ad arrives. It needs _builder from
     * showNativeAlert, and only dialogs created from _builder after this call carry the view.
     */
    private static void refreshAd() {
        View dialogView = Cocos2dxHelper.getActivity().getLayoutInflater().inflate(R.layout.alert_dialog_layout, null);
        _builder.setView(dialogView);

        FrameLayout frameLayout = dialogView.findViewById(R.id.native_ad_placeholder);
        frameLayout.setVisibility(View.GONE);
        dialogView.setVisibility(View.GONE);
        // The native ad unit ID comes from the admob_native_ad_id string resource, not from
        // googleAdmobSetup.
        AdLoader.Builder builder = new AdLoader.Builder(Cocos2dxActivity.getContext(), Cocos2dxHelper.getActivity().getString(R.string.admob_native_ad_id));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Show the ad.
                if (_nativeAd != null) {
                    _nativeAd.destroy();
                }

                // The banner is hidden while the native ad is on display.
                HideBanner();

                _nativeAd = nativeAd;
                NativeAdView adView = (NativeAdView) test1.getLayoutInflater().inflate(R.layout.admob_native_ad_layout, null);
                populateNativeAdView(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
                frameLayout.setVisibility(View.VISIBLE);
                dialogView.setVisibility(View.VISIBLE);
            }
        });

        AdListener adListener = new AdListener() {
        };
        AdLoader adLoader = builder.withAdListener(adListener).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Records IS_AD_PURCHASED as true in the app's private preferences with a synchronous commit,
     * then hides and destroys the banner if one exists. Although it reads only static fields, it
     * is an instance method.
     */
    public void hideAd() {
        Context context = AdActivity.test1;
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("IS_AD_PURCHASED", true).commit();
        View bannerView = AdActivity.adView;
        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
            AdActivity.adView.destroy();
        }
    }

    /**
     * Calls super first, then publishes this activity to test1 and adds fulladLayout as a
     * full-screen overlay above the engine's content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        test1 = this;
        fulladLayout = new RelativeLayout(test1);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addContentView(fulladLayout, params);
    }

    @Override
    protected void onResume() {
        // On return from an interstitial, resumes the engine, then clears the overlay and the
        // in-flight flag on the UI thread.
        if (IsInterstialLoadingDisplay) {
            Resume();
            test1.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (fulladLayout != null) {
                        fulladLayout.removeAllViews();
                    }
                    IsInterstialLoadingDisplay = false;
                }
            });
        }
        super.onResume();
    }

}
