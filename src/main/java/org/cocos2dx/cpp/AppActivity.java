package org.cocos2dx.cpp;

import android.content.Context;

/**
 * The launcher activity: the game's activity with its ads.
 */
public class AppActivity extends AdActivity {
    /**
     * 1 asks for non-personalised ads.
     */
    public static int UserNPAResponse = 0;

    /**
     * True once hideAd has saved the no-ads flag.
     */
    public static boolean checkAd() {
        // The preferences file is named after the package, and a missing key reads as false, so
        // ads stay on by default.
        return test1.getSharedPreferences(test1.getPackageName(), Context.MODE_PRIVATE).getBoolean("IS_AD_PURCHASED", false);
    }
}
