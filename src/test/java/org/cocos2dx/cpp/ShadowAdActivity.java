/*
 * Replaces AdActivity's native callbacks under Robolectric with methods that append a line to one
 * shared list, so tests can check which callbacks ran, in what order and with what argument.
 */
package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stands in for the game's C++ side: records each native callback of AdActivity.
 */
@Implements(AdActivity.class)
public class ShadowAdActivity extends ShadowActivity {
    /**
     * Shared by every test; TestApp.launch clears it, so each test sees only its own calls.
     */
    static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void Pause() {
        calls.add("Pause");
    }

    @Implementation
    protected static void Resume() {
        calls.add("Resume");
    }

    @Implementation
    protected static void RewardPurchased(String value) {
        calls.add("RewardPurchased " + value);
    }

    @Implementation
    protected static void isInterstitialAvailable(boolean isAvailable) {
        calls.add("isInterstitialAvailable " + isAvailable);
    }

    @Implementation
    protected static void RectCallback(boolean value) {
        calls.add("RectCallback " + value);
    }

    @Implementation
    protected static void alertDidDismiss(String btnTitle, int index) {
        // Only the index is logged; the button title is dropped.
        calls.add("alertDidDismiss " + index);
    }
}
