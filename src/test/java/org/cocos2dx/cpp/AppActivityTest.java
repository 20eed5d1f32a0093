package org.cocos2dx.cpp;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the app in its host: the launcher activity comes up with its ad overlay on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdActivity.class)
public class AppActivityTest {
    @Test
    public void launchesWithOverlay() {
        AppActivity activity = TestApp.launch().get();

        // After setup, the static activity reference holds this instance and its overlay is
        // attached to the window.
        assertSame(activity, AdActivity.test1);
        assertTrue(AdActivity.fulladLayout.isAttachedToWindow());
    }
}
